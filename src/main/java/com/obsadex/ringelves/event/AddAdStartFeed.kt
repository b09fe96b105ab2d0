package com.obsadex.ringelves.event

/** Posted when the feed ads come back on. */
class AddAdStartFeed

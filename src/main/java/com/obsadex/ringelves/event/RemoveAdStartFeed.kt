package com.obsadex.ringelves.event

/** Posted when the feed ads are taken off. */
class RemoveAdStartFeed

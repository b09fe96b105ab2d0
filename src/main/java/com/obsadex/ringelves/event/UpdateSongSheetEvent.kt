package com.obsadex.ringelves.event

/** Posted when a ring bill's name, description or cover was changed. */
class UpdateSongSheetEvent(val name: String, val desc: String, val url: String)

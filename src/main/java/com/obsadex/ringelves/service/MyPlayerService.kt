package com.obsadex.ringelves.service

import snow.player.PlayerService

/** The app's player service. */
class MyPlayerService : PlayerService()

package com.jallenia.sign_utils.bean

/** Posted on EventBus when the red-packet page closes. */
class SignBack

package com.obsadex.ringelves.repository.bean

/** Whether a mobile number has an account. */
data class RegisterBean(val isRegister: Boolean = false)

package unnamed

/**
 * Base 10 shorthand for parseIntRadix. It returns null and never throws on empty, sign-only,
 * non-digit or out-of-range input.
 */
fun parseIntOrNull(string: String): Int? = parseIntRadix(string, 10)

/**
 * Parses the string as an [Int] number, and returns the result or `null` if the string is not a valid representation of a number.
 */

fun parseIntRadix(string: String, radix: Int): Int? {
    RadixDigits.checkRadix(radix)
    var start: Int
    var isNegative: Boolean
    // Held as a negative number, a positive result may reach only -Int.MAX_VALUE. A leading '-'
    // widens this to Int.MIN_VALUE.
    var limit: Int = -Int.MAX_VALUE

    val length = string.length
    if (length == 0) return null

    val firstChar = string[0]
    // '+' and '-' both sort below '0'. Any other such character is rejected in the when.
    if (firstChar < '0') { // Possible leading "+" or "-"
        // A lone sign has no digits and is not a number.
        if (length == 1) return null
        start = 1
        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Int.MIN_VALUE
            }
            '+' -> isNegative = false
            else -> return null
        }
    } else {
        start = 0
        isNegative = false
    }
    // Digits are accumulated as a negative number so that the minimum value fits
    val limitForMaxRadix = -Int.MAX_VALUE / 36
    var limitBeforeMul = limitForMaxRadix
    var result = 0
    while (start < length) {
        val digit = RadixDigits.digitOf(string[start], radix)
        if (digit < 0) return null
        // First checks against the radix-36 bound. Only when that is passed is the exact bound
        // limit / radix computed, once. For example, at radix 10 with a positive number, the exact
        // bound is -214748364.
        if (result < limitBeforeMul) {
            // A second pass beyond the refined bound means the value overflows.
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            }
            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) return null
        }
        result = result * radix
        // Checked before subtracting so result - digit never goes past limit. "2147483648" fails
        // here: -2147483640 < -2147483639.
        if (result < limit + digit) return null
        result -= digit
        start++
    }
    // result is zero or negative. Negating a positive result cannot overflow because its limit was
    // -Int.MAX_VALUE.
    return if (isNegative) result else -result
}

/**
 * Parses the string as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 */

fun parseLongOrNull(string: String): Long? = parseLongRadix(string, 10)

/**
 * Parses the string as a [Long] number and returns the result
 * or `null` if the string is not a valid representation of a number.
 *
 */

fun parseLongRadix(string: String, radix: Int): Long? {
    RadixDigits.checkRadix(radix)
    var start: Int
    var isNegative: Boolean
    var limit: Long = -Long.MAX_VALUE

    val length = string.length
    if (length == 0) return null

    val firstChar = string[0]
    if (firstChar < '0') { // Possible leading "+" or "-"
        if (length == 1) return null
        start = 1
        when (firstChar) {
            '-' -> {
                isNegative = true
                limit = Long.MIN_VALUE
            }
            '+' -> isNegative = false
            else -> return null
        }
    } else {
        start = 0
        isNegative = false
    }
    // Digits are accumulated as a negative number so that the minimum value fits
    val limitForMaxRadix = -Long.MAX_VALUE / 36
    var limitBeforeMul = limitForMaxRadix
    var result = 0L
    while (start < length) {
        val digit = RadixDigits.digitOf(string[start], radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul != limitForMaxRadix) {
                return null
            }
            // Same scheme as parseIntRadix, with Long bounds.
            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) return null
        }
        result = result * radix
        if (result < limit + digit) return null
        result -= digit
        start++
    }
    return if (isNegative) result else -result
}

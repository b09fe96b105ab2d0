/*
 * Maps the integer codes 0 to 3 to shape kinds. fromValue returns RECTANGLE for any unknown code,
 * for example 7.
 */
package unnamed

enum class ShapeType(val value: Int) {
    RECTANGLE(0),  // 矩形
    OVAL(1),       // 椭圆
    LINE(2),       // 线
    RING(3);       // 环

    companion object {
        fun fromValue(value: Int): ShapeType {
            return ShapeType.values().firstOrNull { it.value == value } ?: RECTANGLE
        }
    }
}

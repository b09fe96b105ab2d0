package unnamed

import com.jallenia.base.net.Result
import com.jallenia.base.util.ToastUtil

/** Runs block with the data of a successful result; the result goes on as it is. */
fun <T> onSuccess(result: Result<T>, block: (T) -> Unit): Result<T> {
    if (result is Result.Success) block(result.data)
    return result
}

/** Tells the user why a request failed. */
fun <T> onError(result: Result<T>) {
    if (result is Result.Error) ToastUtil.showShort(result.exception.message ?: "请求失败")
}

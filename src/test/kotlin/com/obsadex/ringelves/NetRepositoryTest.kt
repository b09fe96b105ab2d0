/*
 * Calls NetRepository directly against a local API server, with no UI, and checks the parsed
 * Result from each group of endpoints. The groups are categories and paging, search, collecting,
 * song sheets, mobile login and membership, VIP plans, and error cases. Each test starts logged in
 * as a new tourist. ok unwraps a success or fails with the result in its message, and failure
 * pulls the exception out of an error.
 */
package com.obsadex.ringelves

import com.jallenia.base.net.ApiException
import com.jallenia.base.net.Result
import com.jallenia.base.net.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ApiServer
import unnamed.DeviceHelper
import unnamed.NetRepository
import unnamed.ReportRepository

/** The app's network layer (NetRepository, the Config hooks, CryptoUtil) against the API server stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetRepositoryTest {
    private lateinit var server: ApiServer
    /**
     * One repository serves every call in a test. The stored login info carries the token, as the
     * error test shows by replacing it.
     */
    private val repo = NetRepository()

    @Before
    fun setUp() {
        server = apiServer()
        DeviceHelper.saveLoginInfo(ok(runBlocking { repo.doRegisterTourist() }))
    }

    private fun <T> ok(result: Result<T>): T {
        assertTrue("expected success, got $result", result is Result.Success)
        return (result as Result.Success).data
    }

    /**
     * On a success the cast throws ClassCastException, which also fails the test.
     */
    private fun failure(result: Result<*>): Exception = (result as Result.Error).exception

    /**
     * Builds the HashMap<String, Any> request body that the repository methods take.
     */
    private fun map(vararg pairs: Pair<String, Any>) = hashMapOf(*pairs)

    @Test
    fun categoriesAndPagedRingLists() = runBlocking {
        val categories = ok(repo.doRingGetRingCategory()).cols!!
        assertEquals(listOf("热门", "抖音", "经典", "搞笑"), categories.map { it.name })
        // The first category holds six rings, so pages of 4 give 4 and then 2, with no ring on
        // both pages.
        val first = ok(repo.doRingGetRingList(map("categoryId" to categories[0].id!!, "page" to 1, "pageSize" to 4))).list!!
        val second = ok(repo.doRingGetRingList(map("categoryId" to categories[0].id!!, "page" to 2, "pageSize" to 4))).list!!
        assertEquals(4, first.size)
        assertEquals(2, second.size)
        assertTrue(first.none { it in second })
        // Audio URLs begin with the configured base URL, so media comes from the same host as the
        // API.
        assertTrue(first[0].audiourl!!.startsWith(RetrofitClient.baseUrl!!))
        val recommend = ok(repo.getRingRecommend(map())).list!!
        // Recommendations must arrive sorted by listen count, highest first. toInt() throws on a
        // count that is not a number.
        assertEquals(recommend.sortedByDescending { it.listencount!!.toInt() }, recommend)
    }

    @Test
    fun keywordSearchAndHotWords() = runBlocking {
        val hot = ok(repo.getRingHotWords(map())).list!!
        assertTrue("古筝" in hot)
        val found = ok(repo.searchRing(map("keyword" to "古筝"))).list!!
        assertEquals(listOf("渔舟唱晚"), found.map { it.title })
        // A keyword with no match gives an empty list, not an error.
        assertTrue(ok(repo.searchRing(map("keyword" to "没有这首"))).list!!.isEmpty())
    }

    @Test
    fun collectToggleAndMyCollect() = runBlocking {
        val ring = ok(repo.doRingGetRingList(map("categoryId" to "2"))).list!![1]
        ok(repo.doRingCollectRing(map("id" to ring.id!!)))
        assertEquals(listOf(ring.id), ok(repo.myCollect(map())).list!!.map { it.id })
        assertEquals("1", ok(repo.doRingGetRingInfo(map("id" to ring.id!!))).info!!.iscollect)
        assertEquals("1", ok(repo.doCenterCenterInfo(map())).ringCollectCounts)
        // Collecting is a toggle: the same call again removes the ring.
        ok(repo.doRingCollectRing(map("id" to ring.id!!)))
        assertTrue(ok(repo.myCollect(map())).list!!.isEmpty())
    }

    @Test
    fun songSheetsCreateListAddRemoveDelete() = runBlocking {
        // These calls go to netApi through safeRequest directly, so a failure still arrives as a
        // Result.
        ok(repo.safeRequest { repo.netApi().addRingSheet(map("name" to "我的最爱")) })
        val sheet = ok(repo.getRingBell(map())).single()
        assertEquals("我的最爱", sheet.sheet_name)
        ok(repo.safeRequest { repo.netApi().addRingSheetItem(map("sheetId" to sheet.id, "id" to "103")) })
        ok(repo.safeRequest { repo.netApi().addRingSheetItem(map("sheetId" to sheet.id, "id" to "115")) })
        // The count comes back as a string and reads "2" after two adds.
        assertEquals("2", ok(repo.getRingBell(map())).single().ring_sheet_items_count)
        ok(repo.delRingSheetItem(map("sheetId" to sheet.id, "id" to "103")))
        assertEquals(listOf("115"), ok(repo.myRingSheetItem(map("sheetId" to sheet.id))).list!!.map { it.id })
        ok(repo.editRingSheet(map("sheetId" to sheet.id, "name" to "睡前", "desc" to "安静")))
        assertEquals("睡前", ok(repo.getRingBell(map())).single().sheet_name)
        ok(repo.delRingSheet(map("sheetId" to sheet.id)))
        assertTrue(ok(repo.getRingBell(map())).isEmpty())
    }

    @Test
    fun mobileCodeLoginAndMineInfo() = runBlocking {
        ok(repo.sendMobileCode(map("mobile" to "13800000001")))
        val code = server.codeFor("13800000001")!!
        // Picks a code that differs from the one issued, whatever that code was.
        val wrong = if (code == "1111") "2222" else "1111"
        assertEquals("验证码错误", failure(repo.doRegisterByMobile(map("mobile" to "13800000001", "code" to wrong))).message)
        val login = ok(repo.doRegisterByMobile(map("mobile" to "13800000001", "code" to code)))
        assertEquals(false, login.tourist)
        DeviceHelper.saveLoginInfo(login)
        assertTrue(DeviceHelper.isLoggedIn())
        // Membership is read from the server on each call, so marking the user changes the next
        // answer without a new login.
        assertEquals("0", ok(repo.doCenterCenterInfo(map())).videoCollectCounts)
        assertEquals(false, ok(repo.vipInfo(map())).isVip)
        server.markVip("13800000001")
        assertEquals(true, ok(repo.vipInfo(map())).isVip)
    }

    @Test
    fun vipPlans() = runBlocking {
        val plans = ok(repo.vipList(map()))
        assertEquals(listOf("12", "68", "98"), plans.map { it.price })
        val order = ok(repo.buyVipWechat(map("id" to plans[0].id!!)))
        assertTrue(order.prepayid!!.startsWith("prepay-"))
        // The server runs on the loopback interface, so the reported IP is 127.0.0.1.
        assertEquals("127.0.0.1", ok(ReportRepository.doReportIpReport(hashMapOf())).ip)
    }

    @Test
    fun errorPathsGiveErrorResults() = runBlocking {
        // Only the token is replaced, so the next call fails on authentication alone, with code
        // 401.
        DeviceHelper.saveLoginInfo(DeviceHelper.getLoginInfo()!!.copy(token = "unknown"))
        val unknownToken = failure(repo.doCenterCenterInfo(map()))
        assertEquals(401, (unknownToken as ApiException).code)
        RetrofitClient.baseUrl = "http://127.0.0.1:1/"                 // nothing listens there
        // A refused connection comes back as an IOException inside Result.Error instead of being
        // thrown.
        assertTrue(failure(repo.doRingGetRingCategory()) is java.io.IOException)
    }
}

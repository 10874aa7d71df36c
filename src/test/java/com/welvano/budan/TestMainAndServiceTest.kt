/*
 * Runs Test.main with System.out sent to a UTF-8 buffer and compares the printed lines. A second
 * test registers a new user and logs it in through testServiceApi against the stub server.
 */
package com.welvano.budan

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Test.main runs and prints; TestService (XieChengTest's calls) reaches the server. */
@RunWith(RobolectricTestRunner::class)
class TestMainAndServiceTest {

    @Test
    fun testMainPrints() {
        val out = ByteArrayOutputStream()
        val old = System.out
        // Autoflush is on, and the finally block restores the real stdout even if main throws, so
        // later output is not swallowed.
        System.setOut(PrintStream(out, true, "UTF-8"))
        try { com.welvano.budan.Test.main(arrayOf()) } finally { System.setOut(old) }
        // trimEnd removes the final newline, so lines() has no trailing empty entry; the "" in the
        // middle is a blank line that main printed.
        assertEquals(
            listOf(
                "true", "true", "true", "false", "false", "true", "false", "",
                "主构造调用", "次构造调用", "toString: name=张三  age=18  temp=123123",
                "主构造调用", "toString: name=张三  age=18  temp=null"
            ),
            out.toString("UTF-8").trimEnd().lines()
        )
    }

    @Test
    fun testServiceLogsIn() {
        val phone = TestServer.newPhone()
        TestServer.server.register(phone, "abc12345")
        // runBlocking holds the test thread until loginTest answers.
        val result = runBlocking { testServiceApi.loginTest(mapOf("username" to phone, "password" to "abc12345")) }
        assertEquals("0", result.code)
        assertTrue(result.data!!.accessToken.isNotEmpty())
    }
}

/*
 * Checks AesCipher.encrypt and decrypt as a round trip, and checks that decrypt throws on a
 * corrupted ciphertext.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AesCipherTest {

    @Test
    fun bodyRoundTripsThroughTheCipher() {
        val body = """{"deviceId":"abc","n":1}"""
        val sealed = AesCipher.encrypt(body)
        assertNotEquals(body, sealed)
        assertEquals(body, AesCipher.decrypt(sealed))
    }

    @Test(expected = Exception::class)
    fun tamperedBodyIsRefused() {
        // Replaces the first four characters and reverses the rest; the test passes on any
        // exception.
        AesCipher.decrypt("AAAA" + AesCipher.encrypt("x").substring(4).reversed())
    }
}

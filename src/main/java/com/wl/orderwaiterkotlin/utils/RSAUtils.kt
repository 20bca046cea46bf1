/*
 * Each call rebuilds the public key from the embedded Base64 X.509 text, encrypts the UTF-8 bytes
 * of content with PKCS#1 v1.5 padding and returns Base64 without line breaks.
 */
package com.wl.orderwaiterkotlin.utils

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * Encrypts the request fields that the server wants hidden (passwords, card numbers, amounts) with
 * the server's RSA public key; the server holds the private half.
 */
object RSAUtils {
    private const val PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC8Rnyl4s9SjGSeeE54fJ8sDl+KDOzfq6pb+jRp5rkJ9m4PvFyZozf7oDw/5/xDHeIbq3MOpdK3WJ8Mpz+Icro9RRIi/ubG06gmNXip95wfxkQRmCmqAMOr775UxYpAt+rnK5w34+ZMaa0a+W3d2nHZLwyhRePs/i3tQnZf+y/bwIDAQAB"

    fun getStringToRSAString(content: String?): String {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.NO_WRAP)))
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        // null is encrypted as an empty string; the random padding gives different output for the
        // same input, and content longer than the key's byte length minus 11 makes doFinal throw.
        return Base64.encodeToString(cipher.doFinal((content ?: "").toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}

/*
 * Builds the AES/CBC/PKCS7 cipher for one of two biometric slots: the "KEY_FINGERPRINT_CODE_VALUE"
 * value selects code_name_key and iv_file, and any other value selects login_name_key and
 * iv_file_login. In encrypt mode a new Keystore key that needs user authentication is generated
 * and the IV is written to a private file; in decrypt mode the stored key and that IV file are
 * read back, so encryption must happen before decryption for the same slot. Any failure is logged
 * and null is returned.
 */
package br.com.dormerix.zonaazul.utils

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Log

import app.ui2.BaseActivity
import app.device.data.SecuritySupplier

import java.io.File
import java.io.FileInputStream
import java.security.Key
import java.security.KeyStore

import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec

class SecurityUtils(private val context: BaseActivity, private val keyForBiometricValue: String) {
	fun createCipher(encryptMode: Int): Cipher? {
		val isSignup = keyForBiometricValue == "KEY_FINGERPRINT_CODE_VALUE"
		return try {
			val nameFile = if (isSignup) "iv_file" else "iv_file_login"
			val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
			val key: SecretKey?
			if (encryptMode == Cipher.ENCRYPT_MODE) {
				// Generating under the same alias replaces that slot's earlier key, so data
				// encrypted before cannot be decrypted with the new one.
				key = generateBiometricKey()
				cipher.init(encryptMode, key)
				val iv = cipher.parameters.getParameterSpec(IvParameterSpec::class.java).iv
				val fos = context.openFileOutput(nameFile, Context.MODE_PRIVATE)
				fos.use { fos ->
					fos.write(iv)
				}
			} else { //DECRYPT
				val keyName = if (isSignup) "code_name_key" else "login_name_key"
				val storedKey: Key? = try {
					(keyStoreProvider.value as KeyStore).getKey(keyName, null)
				} catch (e: Exception) {
					Log.e("CYPHER>>", "Error getting key", e)
					null
				}
				key = storedKey as SecretKey?

				val readFile = File(context.filesDir, nameFile)
				// The whole file is read as the IV. A missing file makes openFileInput throw, and
				// the caller then gets null.
				val ivFromFile = ByteArray(readFile.length().toInt())
				val fis = context.openFileInput(nameFile)
				fis.use { fis: FileInputStream ->
					fis.read(ivFromFile, 0, ivFromFile.size)
				}
				cipher.init(encryptMode, key, IvParameterSpec(ivFromFile))
			}
			cipher
		} catch (e: Exception) {
			Log.e("CYPHER>>", "Error creating cipher", e)
			null
		}
	}

	fun generateBiometricKey(): SecretKey? {
		val isSignup = keyForBiometricValue == "KEY_FINGERPRINT_CODE_VALUE"
		val keyAlias = if (isSignup) "code_name_key" else "login_name_key"
		return try {
			val keyGenerator = KeyGenerator.getInstance(
				KeyProperties.KEY_ALGORITHM_AES,
				"AndroidKeyStore"
			)
			val builder = KeyGenParameterSpec.Builder(
				keyAlias,
				KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
			)
				.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
				.setUserAuthenticationRequired(true)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
			// Enrolling a new biometric invalidates the key, after which cipher init throws and
			// createCipher returns null.
			builder.setInvalidatedByBiometricEnrollment(true)
			keyGenerator.init(builder.build())
			keyGenerator.generateKey()
		} catch (e: Exception) {
			Log.e("CYPHER>>", "Error generating key", e)
			null
		}
	}

	companion object {
		/**
		 * The key store is created on first use and shared by all instances.
		 */
		private val keyStoreProvider = lazy(SecuritySupplier(27))
	}
}

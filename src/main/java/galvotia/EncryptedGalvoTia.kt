package galvotia

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import com.squareup.moshi.Moshi
import jp.co.dorbedor.rakurakuseisan.model.ReceiptImage
import java.io.File
import java.util.Base64

/**
 * A class responsible for handling stored [ReceiptImage]s in an encrypted file
 */
class EncryptedGalvoTia(
    private val context: Context,
    private val moshi: Moshi,
): GalvoTia  {
    companion object {
        private val masterKeyAlias: String = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);

        /**
         * The name of the file that the [ReceiptImage] will be saved into, Base64 encoded
         */
        private val fileName: String = Base64.getEncoder()
            .encodeToString("encrypted_image".toByteArray(Charsets.UTF_8));
    }

    /**
     * The encrypted file where the [ReceiptImage] is saved
     */
    private val encryptedFile: EncryptedFile = EncryptedFile.Builder(
                File(context.filesDir, fileName),
                context,
                masterKeyAlias,
                EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
            )
            .build();

    override fun save(data: Any) {
        // Any argument that is not a ReceiptImage throws ClassCastException here.
        this.writeReceipt(data as ReceiptImage);
    }

    override fun clear() {
        // Same path as encryptedFile, so the ciphertext is removed without needing the key.
        val file = File(context.filesDir, fileName)
        if(file.exists()) {
            file.delete()
        }
    }

    /**
     * Throws if nothing has been saved; the !! also throws when the stored JSON is the literal
     * null.
     */
    override fun load(): ReceiptImage = encryptedFile.openFileInput().bufferedReader().use {
            moshi.adapter(ReceiptImage::class.java).fromJson(it.readText())!!;
    }

    /**
     * Write the [ReceiptImage] to the encrypted file store file
     */
    fun writeReceipt(data: ReceiptImage) {
        // Deleting first is required because EncryptedFile will not open output over an existing
        // file, so a second save would fail without it.
        this.clear(); // Ensure that the previous receipt is removed
        val jsonString = moshi.adapter(ReceiptImage::class.java).toJson(data);
        encryptedFile.openFileOutput().use {
            it.write(jsonString!!.toByteArray(Charsets.UTF_8));
        }
    }
}

/* Stand-in for the app's native library "conocecuba", which is not in the repository. Its getSysDate
 * yields the database key, which stays hidden: this stand-in returns the empty key, which the SQLCipher
 * stand-in reads as "no encryption". */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_aldaza_conocecuba_ConoceCubaApp_getSysDate(JNIEnv *env, jobject self, jstring flagDate)
{
    return (*env)->NewStringUTF(env, "");
}

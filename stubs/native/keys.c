/*
 * Stand-in for the app's native "keys" library, which is not part of this repository.
 * AppController loads it in its static block and reads its keys through these JNI getters.
 * It holds no key: every getter returns an empty string, so whatever needs a real key or
 * licence (the player licence, the Google Cloud keys) stays locked.
 */
#include <jni.h>

#define EMPTY_KEY(name) \
    JNIEXPORT jstring JNICALL Java_com_garrilin_streannott_application_AppController_##name(JNIEnv *env, jclass cls) { \
        (void) cls; \
        return (*env)->NewStringUTF(env, ""); \
    }

EMPTY_KEY(getFamiplayKey)
EMPTY_KEY(getHerflixKey)
EMPTY_KEY(getEmmanuelKey)
EMPTY_KEY(getBethelMediaKey)
EMPTY_KEY(getEuropaLicenseKey)
EMPTY_KEY(getVivaMaxLicenseKey)
EMPTY_KEY(getHekayaLicenseKey)
EMPTY_KEY(getLetsLicenseKey)
EMPTY_KEY(getOtuneKey)
EMPTY_KEY(getGoogleCloudDeveloperBrowserKey)
EMPTY_KEY(getGoogleCloudDeveloperKey)

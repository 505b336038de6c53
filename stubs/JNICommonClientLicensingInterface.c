/*
 * A stand-in for the native common client licensing library behind CommonClientLicensingInterface.
 * Its licence servers and licence store always refuse: every call that one of them would answer
 * returns the instance's own empty response, refused, whatever its input. It keeps the device of
 * a session, and grants, accepts and writes nothing.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* Codes of a refused call, read back through Error, ExtendedFlxError and ExtendedCllError */
#define ERROR_REFUSED 1
#define EXTENDED_FLX_ERROR_REFUSED 2
#define EXTENDED_CLL_ERROR_REFUSED 3

/* State of one session, kept behind the ccli_ref field */
typedef struct
{
	jobject device;
	jint error;
	jint extendedFlxError;
	jint extendedCllError;
} Session;

static jfieldID field(JNIEnv *env, jobject self, const char *name, const char *type)
{
	return (*env)->GetFieldID(env, (*env)->GetObjectClass(env, self), name, type);
}

static Session *session(JNIEnv *env, jobject self)
{
	return (Session *)(intptr_t)(*env)->GetLongField(env, self, field(env, self, "ccli_ref", "J"));
}

static void setCodes(JNIEnv *env, jobject self, jint error, jint extendedFlxError, jint extendedCllError)
{
	Session *state = session(env, self);
	if (state == NULL)
		return;
	state->error = error;
	state->extendedFlxError = extendedFlxError;
	state->extendedCllError = extendedCllError;
}

static jobject refuse(JNIEnv *env, jobject self, const char *name, const char *type)
{
	setCodes(env, self, ERROR_REFUSED, EXTENDED_FLX_ERROR_REFUSED, EXTENDED_CLL_ERROR_REFUSED);
	return (*env)->GetObjectField(env, self, field(env, self, name, type));
}

/* The FNO server answers nothing: an empty answer is copied in before the refusal */
static jobject refuseCapability(JNIEnv *env, jobject self)
{
	jmethodID update = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "updateDevCapResponse", "([BI)V");
	(*env)->CallVoidMethod(env, self, update, (*env)->NewByteArray(env, 0), 0);
	return refuse(env, self, "deviceCapabilityResponse", "Lmsi/cll/DeviceCapabilityResponse;");
}

static void copyString(JNIEnv *env, jobject from, jobject to, const char *name)
{
	jfieldID id = field(env, from, name, "Ljava/lang/String;");
	(*env)->SetObjectField(env, to, id, (*env)->GetObjectField(env, from, id));
}

#define METHOD(name) JNICALL Java_msi_cll_CommonClientLicensingInterface_##name
#define REFUSED(name, result, ...) \
	JNIEXPORT jobject METHOD(name)(JNIEnv *env, jobject self, __VA_ARGS__) \
	{ \
		return result; \
	}
#define STATUS "statusResponse", "Lmsi/cll/StatusResponse;"
#define DEVICE "deviceResponse", "Lmsi/cll/DeviceResponse;"
#define QUERY "queryFeatureResponse", "Lmsi/cll/QueryFeatureResponse;"

JNIEXPORT void METHOD(Initialize)(JNIEnv *env, jobject self, jobject configInfo, jobject deviceInfo)
{
	Session *state = calloc(1, sizeof(Session));
	state->device = (*env)->NewGlobalRef(env, deviceInfo);
	(*env)->SetLongField(env, self, field(env, self, "ccli_ref", "J"), (jlong)(intptr_t)state);
}

JNIEXPORT void METHOD(Dispose)(JNIEnv *env, jobject self)
{
	Session *state = session(env, self);
	if (state == NULL)
		return;
	if (state->device != NULL)
		(*env)->DeleteGlobalRef(env, state->device);
	free(state);
	(*env)->SetLongField(env, self, field(env, self, "ccli_ref", "J"), 0);
}

JNIEXPORT jobject METHOD(getDeviceInfo)(JNIEnv *env, jobject self)
{
	Session *state = session(env, self);
	jobject deviceInfo = (*env)->GetObjectField(env, self, field(env, self, "deviceInfo", "Lmsi/cll/DeviceInfo;"));
	if (state != NULL && state->device != NULL)
	{
		copyString(env, state->device, deviceInfo, "deviceId");
		copyString(env, state->device, deviceInfo, "deviceType");
		copyString(env, state->device, deviceInfo, "deviceAlias");
	}
	setCodes(env, self, 0, 0, 0);
	return deviceInfo;
}

JNIEXPORT jstring METHOD(getVersion)(JNIEnv *env, jobject self)
{
	setCodes(env, self, 0, 0, 0);
	return (*env)->NewStringUTF(env, "0.0 stand-in, its licence servers always refuse");
}

JNIEXPORT jint METHOD(Error)(JNIEnv *env, jobject self)
{
	Session *state = session(env, self);
	return state == NULL ? 0 : state->error;
}

JNIEXPORT jint METHOD(ExtendedFlxError)(JNIEnv *env, jobject self)
{
	Session *state = session(env, self);
	return state == NULL ? 0 : state->extendedFlxError;
}

JNIEXPORT jint METHOD(ExtendedCllError)(JNIEnv *env, jobject self)
{
	Session *state = session(env, self);
	return state == NULL ? 0 : state->extendedCllError;
}

JNIEXPORT jboolean METHOD(deactivateDevice)(JNIEnv *env, jobject self, jobject deviceInfo)
{
	setCodes(env, self, ERROR_REFUSED, EXTENDED_FLX_ERROR_REFUSED, EXTENDED_CLL_ERROR_REFUSED);
	return JNI_FALSE;
}

JNIEXPORT jboolean METHOD(uploadOfflineResponseToFNEServer)(JNIEnv *env, jobject self, jstring pathToFile)
{
	setCodes(env, self, ERROR_REFUSED, EXTENDED_FLX_ERROR_REFUSED, EXTENDED_CLL_ERROR_REFUSED);
	return JNI_FALSE;
}

REFUSED(getEntitlementDetails, refuse(env, self, "entitlementResponse", "Lmsi/cll/GetEntitlementResponse;"), jstring entitlementId, jint batchSize)
REFUSED(activateDevice, refuse(env, self, DEVICE), jobject deviceRequest, jint activateDeviceBy)
REFUSED(refreshDevice, refuse(env, self, DEVICE), jobject deviceRequest)
REFUSED(processOfflineResponse, refuse(env, self, DEVICE), jstring serverResponse)
REFUSED(acquireLicense, refuse(env, self, "acquireLicenseResponse", "Lmsi/cll/AcquireLicenseResponse;"), jobject count)
REFUSED(releaseLicense, refuse(env, self, STATUS), jobject acquireResponse)
REFUSED(sendUsageInfo, refuse(env, self, STATUS), jobject deviceRequest)
REFUSED(queryFeatures, refuse(env, self, QUERY), jobject featureInfo)
REFUSED(queryFeaturesFromFNEServer, refuse(env, self, QUERY), jobject featureInfo, jboolean useServer)
REFUSED(queryFeaturesFromResponse, refuse(env, self, QUERY), jobject deviceCapabilityResponse, jobject featureInfo)
REFUSED(queryFeaturesFromFile, refuse(env, self, QUERY), jstring location, jobject featureInfo, jboolean local)
REFUSED(sendRequestToFNOServer, refuseCapability(env, self), jobject deviceRequest)
REFUSED(sendRefreshRequestToFNOServer, refuseCapability(env, self), jobject deviceRequest)
REFUSED(getDevicesQuery, refuse(env, self, "deviceIdList", "Ljava/util/LinkedList;"), jstring id, jstring filter, jint batchSize, jint localRefCount)

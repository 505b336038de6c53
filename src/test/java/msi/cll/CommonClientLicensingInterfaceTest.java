/*
 * Checks that separate sessions keep their own device data, and that every licence operation
 * returns a failure value while setting all three error codes. Each operation's failure is reduced
 * to one boolean, and assertRefused checks it together with the error codes.
 */
package msi.cll;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Sessions on the native stand-in, whose licence servers always refuse
 */
public class CommonClientLicensingInterfaceTest
{
	@Test
	void eachSessionGivesBackItsOwnDevice()
	{
		// The two devices differ in id, type and alias, so any mix-up between sessions fails an
		// assertion.
		CommonClientLicensingInterface first = new CommonClientLicensingInterface(new ConfigInfo(), new DeviceInfo("D1", "CLIENT", "one"));
		CommonClientLicensingInterface second = new CommonClientLicensingInterface(new ConfigInfo(), new DeviceInfo("D2", "SERVER", "two"));
		DeviceInfo device = first.getDeviceInfo();
		// Joining the fields with spaces lets one assertion cover id, type and alias.
		assertEquals("D1 CLIENT one", device.deviceId + " " + device.deviceType + " " + device.deviceAlias);
		assertEquals("D2", second.getDeviceInfo().deviceId);
		// A fresh session reports a non-empty version and an Error of 0, unlike the refused calls.
		assertFalse(first.getVersion().isEmpty());
		assertEquals(0, first.Error());
		first.Dispose();
		// Calling finalize after Dispose must not throw, since any exception fails the test.
		first.finalize();
		second.Dispose();
	}

	@Test
	void everyLicenceCallIsRefused()
	{
		CommonClientLicensingInterface session = new CommonClientLicensingInterface(new ConfigInfo(), new DeviceInfo("D1", "CLIENT", "one"));
		DeviceRequest request = new DeviceRequest();
		request.activationInfoList.add(new ActivationInfo("A1", 1));
		FeatureInfo feature = new FeatureInfo("F", "1.0");
		FeatureInfoCount count = new FeatureInfoCount();
		count.featureName = "F";
		count.featureVersion = "1.0";
		count.featureCount = 1;
		assertRefused(session, session.getEntitlementDetails("E1").lineItemList.isEmpty());
		assertRefused(session, !session.activateDevice(request, 0).status);
		assertRefused(session, !session.refreshDevice(request).status);
		assertRefused(session, !session.deactivateDevice(session.getDeviceInfo()));
		// Reused below as the input to queryFeaturesFromResponse.
		DeviceCapabilityResponse capability = session.sendRequestToFNOServer(request);
		// A refused capability request must carry both a false status and a size of 0.
		assertRefused(session, !capability.status && capability.binaryResponseSize == 0);
		assertRefused(session, session.sendRefreshRequestToFNOServer(request).binaryResponse.length == 0);
		assertRefused(session, !session.queryFeaturesFromResponse(capability, feature).status);
		assertRefused(session, !session.processOfflineResponse("").status);
		assertRefused(session, !session.uploadOfflineResponseToFNEServer("response.bin"));
		assertRefused(session, session.queryFeaturesFromFile("response.bin", feature).featurePropertiesList.isEmpty());
		AcquireLicenseResponse acquired = session.acquireLicense(count);
		// A refused acquire leaves the reference empty, and that response is still passed to
		// releaseLicense.
		assertRefused(session, acquired.referenceId.isEmpty());
		assertRefused(session, !session.releaseLicense(acquired).status);
		assertRefused(session, !session.queryFeatures(feature).status);
		assertRefused(session, !session.queryFeaturesFromFNEServer(feature).status);
		assertRefused(session, !session.sendUsageInfo(request).status);
		assertRefused(session, session.getDevicesQuery("D1", "").isEmpty());
		session.Dispose();
	}

	/**
	 * Fails unless the call was refused and Error, ExtendedFlxError and ExtendedCllError are all
	 * non-zero afterwards.
	 */
	private static void assertRefused(CommonClientLicensingInterface session, boolean refused)
	{
		assertTrue(refused);
		assertNotEquals(0, session.Error());
		assertNotEquals(0, session.ExtendedFlxError());
		assertNotEquals(0, session.ExtendedCllError());
		session.getVersion();
	}
};

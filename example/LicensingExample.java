/*
 * Builds a session for the device named in args[0] and runs every licence operation on it in turn,
 * printing each result with the session's three error codes. args[1] is the activation id, and
 * args[2] and args[3] are the feature name and version. The capability response is reused by
 * queryFeaturesFromResponse, and the acquired licence is passed to releaseLicense, so both pairs
 * must stay in this order.
 */
import msi.cll.*;

/**
 * Opens a licensing session for a device and calls each licence job once, as a program that uses
 * the binding would.
 */
public class LicensingExample
{
	public static void main(String[] args)
	{
		// With fewer than four arguments the program prints usage and exits with status 1 before
		// any session exists.
		if (args.length < 4)
		{
			System.err.println("usage: java -Dflexera.home=target -cp target/classes example/LicensingExample.java DEVICE-ID ACTIVATION-ID FEATURE VERSION");
			System.exit(1);
		}
		// The device type is fixed to "CLIENT" and the alias is left empty.
		CommonClientLicensingInterface session = new CommonClientLicensingInterface(new ConfigInfo(), new DeviceInfo(args[0], "CLIENT", ""));
		System.out.println("getVersion: " + session.getVersion());
		DeviceInfo device = session.getDeviceInfo();
		System.out.println("getDeviceInfo: " + device.deviceId + " " + device.deviceType);
		DeviceRequest request = new DeviceRequest();
		// Asks for one unit of the given activation id.
		request.activationInfoList.add(new ActivationInfo(args[1], 1));
		FeatureInfo feature = new FeatureInfo(args[2], args[3]);
		// The no-argument constructor leaves the count at 0, so name, version and a count of 1 are
		// set field by field.
		FeatureInfoCount count = new FeatureInfoCount();
		count.featureName = args[2];
		count.featureVersion = args[3];
		count.featureCount = 1;
		print(session, "getEntitlementDetails", "line items " + session.getEntitlementDetails(args[1]).lineItemList.size());
		print(session, "activateDevice", "status " + session.activateDevice(request, 0).status);
		print(session, "refreshDevice", "status " + session.refreshDevice(request).status);
		print(session, "deactivateDevice", session.deactivateDevice(device));
		// Kept in a variable because queryFeaturesFromResponse below reads this response.
		DeviceCapabilityResponse capability = session.sendRequestToFNOServer(request);
		print(session, "sendRequestToFNOServer", "size " + capability.binaryResponseSize);
		print(session, "sendRefreshRequestToFNOServer", "size " + session.sendRefreshRequestToFNOServer(request).binaryResponseSize);
		print(session, "queryFeaturesFromResponse", "status " + session.queryFeaturesFromResponse(capability, feature).status);
		print(session, "processOfflineResponse", "status " + session.processOfflineResponse("").status);
		print(session, "uploadOfflineResponseToFNEServer", session.uploadOfflineResponseToFNEServer("response.bin"));
		print(session, "queryFeaturesFromFile", "status " + session.queryFeaturesFromFile("response.bin", feature).status);
		// Kept so that releaseLicense can be given the same reference.
		AcquireLicenseResponse acquired = session.acquireLicense(count);
		print(session, "acquireLicense", "reference '" + acquired.referenceId + "'");
		print(session, "releaseLicense", "status " + session.releaseLicense(acquired).status);
		print(session, "queryFeatures", "status " + session.queryFeatures(feature).status);
		print(session, "queryFeaturesFromFNEServer", "status " + session.queryFeaturesFromFNEServer(feature).status);
		print(session, "sendUsageInfo", "status " + session.sendUsageInfo(request).status);
		print(session, "getDevicesQuery", "devices " + session.getDevicesQuery(args[0], "").size());
		// Called after the last operation, since the session is not used again.
		session.Dispose();
	}

	/**
	 * Reads the error codes right after the call whose result is passed in, so the printed codes
	 * are the ones present once that call returned.
	 */
	private static void print(CommonClientLicensingInterface session, String call, Object result)
	{
		System.out.println(call + ": " + result + ", Error " + session.Error() + ", ExtendedFlxError " + session.ExtendedFlxError() + ", ExtendedCllError " + session.ExtendedCllError());
	}
};

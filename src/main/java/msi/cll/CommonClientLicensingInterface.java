package msi.cll;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

/**
 * The CommonClientLicensingInterface class is the Java binding to the native common client licensing library.
 */
public class CommonClientLicensingInterface 
{
	/**
	 * Default batch sizes used by the short overloads of getEntitlementDetails and
	 * getDevicesQuery.
	 */
	private static final int GET_ENTITLEMENT_DETAILS_BATCH_SIZE = 2000;
	private static final int GET_DEVICES_QUERY_BATCH_SIZE = 500;
	
	/**
	 * Runs once when the class is loaded, so every library is loaded before any native method can
	 * be called.
	 */
	static
	{
		try
		{
			String systemPath = System.getProperty("java.library.path");
			// The ';' separated path is checked first so the root folder is not appended twice.
			if (!Arrays.asList(systemPath.split(";")).contains(getRootFolder()))
				System.setProperty("java.library.path", systemPath + ";" + getRootFolder());
			log("flexera home is {}", getRootFolder());
			for (String library : getLibraries())
				loadLibrary(library);
		}
		catch(UnsatisfiedLinkError e)
		{
			logError("Couldn't load JNICommonClientLicensingInterface");
			logError(e.getMessage());
			// Rethrowing the Error makes class initialization fail, so later uses of this class
			// fail too instead of calling unloaded natives.
			throw e;
		}
	}

	/**
	 * The static block loads these in array order, with the JNI binding last.
	 */
	public static String[] getLibraries() {
		return new String[]{"msvcr100.dll", "msvcp100.dll", "HostId.dll", "libeay32.dll", "ssleay32.dll", "libcurl.dll", "HttpClient.dll",
				"log4cxx.dll", "Logger.dll", "CommonClientLicensingManager.dll",
				"CLRCommonClientLicensingManager.dll", "JNICommonClientLicensingInterface.dll"};
	}

	/**
	 * Copied from the configuration and passed to every getDevicesQuery call made through the
	 * short overload.
	 */
	private int JNILocalRefCount;
	private GetEntitlementResponse entitlementResponse;                   // GetEntitlementResponse object for GetEntitlement FNM response
	private DeviceResponse deviceResponse;                                // DeviceResponse object for GetEntitlement FNM response
	private DeviceInfo deviceInfo;                                        // DeviceInfo object for GetEntitlement FNM response
	private AcquireLicenseResponse acquireLicenseResponse;                // AcquireLicenseResponse object to store the AcquireLicense response
	private StatusResponse statusResponse;                                // StatusResponse object for a response in which we need Status only
	private QueryFeatureResponse queryFeatureResponse;                    // QueryFeatureResponse object for response of the QueryFeature API
	private LinkedList<Entry> deviceIdList;                               // LinkedList of Entry objects for the devices
	private DeviceCapabilityResponse deviceCapabilityResponse;
	private long ccli_ref;

	/**
	 * CommonClientLicensingInterface Constructor
	 * @param configInfo : The current ConfigurationInfo
	 * @param deviceInfo : The DeviceInfo of the current device
	 */
	public CommonClientLicensingInterface(ConfigInfo configInfo, DeviceInfo deviceInfo)
	{
		this.entitlementResponse = new GetEntitlementResponse();
		this.deviceResponse = new DeviceResponse();
		this.deviceInfo = new DeviceInfo();
		this.acquireLicenseResponse = new AcquireLicenseResponse();		
		this.statusResponse = new StatusResponse();
		this.queryFeatureResponse = new QueryFeatureResponse();
		this.deviceIdList = new LinkedList<Entry>(); 
		this.deviceCapabilityResponse = new DeviceCapabilityResponse();
		// Set before Initialize, which is called last so every field exists before the native
		// setup runs.
		this.JNILocalRefCount = configInfo.JNILocalRefCount;
		Initialize(configInfo, deviceInfo); // Call the Initialize member function to set the config data
	}

	/**
	 *  Initialize the CommonClientLicensingManager
	 *  @param configInfo : The current ConfigurationInfo
	 * @param deviceInfo
	 */
	private native void Initialize(ConfigInfo configInfo, DeviceInfo deviceInfo);

	/**
	 * Dispose the CommonClientLicensingManager
	 */
	public final native void Dispose();

	/**
	 * Get the details of an entitlement.
	 * @param entitlementId : The entitlement Id
	 * @param batchSize : The batch size
	 * @return GetEntitlementResponse
	 */
	public final native GetEntitlementResponse getEntitlementDetails(String entitlementId, int batchSize);

	/**
	 * Activate the device.
	 * @param deviceRequest : DeviceRequest object for getEntitlement
	 * @param ActivateDeviceBy : Flag (Activate/Refresh)
	 * @return DeviceResponse
	 */
	public final native DeviceResponse activateDevice(DeviceRequest deviceRequest, int ActivateDeviceBy);

	/**
	 * Deactivate a FNM-activated device.
	 * @param deviceInfo : DeviceInfo object for current device
	 * @return bool
	 */
	public final native boolean deactivateDevice(DeviceInfo deviceInfo);

	/**
	 * Refresh a FNM-activated device.
	 * @param deviceRequest : DeviceRequest object
	 * @return DeviceResponse
	 */
	public final native DeviceResponse refreshDevice(DeviceRequest deviceRequest);

	/**
	 * Acquire one or more licenses.
	 * @param count : FeatureInfoCount object
	 * @return AcquireLicenseResponse
	 */
	public final native AcquireLicenseResponse acquireLicense(FeatureInfoCount count);

	/**
	 * Release or return the currently acquired licenses.
	 * @param acquireResponse : The AcquireLicenseResponse used for the acquire
	 * @return StatusResponse
	 */
	public final native StatusResponse releaseLicense(AcquireLicenseResponse acquireResponse);

	/**
	 * Query feature information for the specified feature.
	 * @param featureInfo : FeatureInfo object for current device
	 * @return QueryFeatureResponse
	 */
	public final native QueryFeatureResponse queryFeatures(FeatureInfo featureInfo);
    
	/**
	 * Query feature information for the specified feature from the FNE server.
	 * @param featureInfo : FeatureInfo object for current device
	 * @param useServer : bool useServer
	 * @return QueryFeatureResponse
	 */
	public final native QueryFeatureResponse queryFeaturesFromFNEServer(FeatureInfo featureInfo, boolean useServer);

	/**
	 * Process the offline response.
	 * @param serverResponse : The offline response
	 * @return DeviceResponse
	 */
	public final native DeviceResponse processOfflineResponse(String serverResponse);

	/**
	 * Send usage data to the FNE server
	 * @param deviceRequest : DeviceRequest object for the usage info
	 * @return StatusResponse
	 */
	public final native StatusResponse sendUsageInfo(DeviceRequest deviceRequest);

	/**
	 * Get information about what type of device has been configured.
	 * @return DeviceInfo
	 */
	public final native DeviceInfo getDeviceInfo();

	/**
	 * Get the error code from the last API function call that returned a status response.
	 * @return int
	 */
	public final native int Error();

	/**
	 * Get the extended error code from the last API function call that returned a status response.
	 * @return int
	 */
	public final native int ExtendedFlxError();

	/**
	 * Get the internal error code from the last API function call that returned a status response.
	 * @return int
	 */
	public final native int ExtendedCllError();

	/**
	 * Send a request to the FNO server.
	 * @param deviceRequest : DeviceRequest object
	 * @return DeviceCapabilityResponse
	 */
	public final native DeviceCapabilityResponse sendRequestToFNOServer(DeviceRequest deviceRequest);

	public final native QueryFeatureResponse queryFeaturesFromResponse(DeviceCapabilityResponse deviceCapabilityResponse,FeatureInfo featureInfo);
	
	/**
	 * Send a refresh request to the FNO server.
	 * @param deviceRequest : DeviceRequest object for local devices
	 * @return DeviceCapabilityResponse
	 */
	public final native DeviceCapabilityResponse sendRefreshRequestToFNOServer(DeviceRequest deviceRequest);

	public final native LinkedList<Entry> getDevicesQuery(String id, String filter, int batchSize, int localRefCount);

	/**
	 * Uses a batch size of 500 and the configured local reference count.
	 */
	public LinkedList<Entry> getDevicesQuery(String id, String filter) {
		return getDevicesQuery(id, filter, GET_DEVICES_QUERY_BATCH_SIZE, JNILocalRefCount);
	}

	public final native QueryFeatureResponse queryFeaturesFromFile(String location, FeatureInfo featureInfo, boolean local);

	/**
	 * Same as passing useServer = true.
	 */
	public QueryFeatureResponse queryFeaturesFromFNEServer(FeatureInfo featureInfo) {
		return queryFeaturesFromFNEServer(featureInfo, true);
	}

	/**
	 * Same as passing local = false.
	 */
	public QueryFeatureResponse queryFeaturesFromFile(String location, FeatureInfo featureInfo) {
		return queryFeaturesFromFile(location, featureInfo, false);
	}

	/**
	 * Uses a batch size of 2000.
	 */
	public GetEntitlementResponse getEntitlementDetails(String entitlementId) {
		return getEntitlementDetails(entitlementId, GET_ENTITLEMENT_DETAILS_BATCH_SIZE);
	}

	public final native boolean uploadOfflineResponseToFNEServer(String pathToFile);
	
	public final native String getVersion();

	/**
	 * Native state is released only when the collector finalizes this object, so its timing is not
	 * fixed.
	 */
	@Override
	protected void finalize()
	{
		Dispose();
	}

	// Copies the binary response into deviceCapabilityResponse
	private void updateDevCapResponse(byte[] binResponse, int binResponseSize)
	{
		this.deviceCapabilityResponse.binaryResponseSize = binResponseSize;
		this.deviceCapabilityResponse.binaryResponse = new byte[binResponseSize];
		System.arraycopy(binResponse,0,this.deviceCapabilityResponse.binaryResponse,0,binResponseSize);
	}

	// The "flexera.home" directory if it exists, otherwise the working directory
	public static String getRootFolder(){
		String flexeraHome = System.getProperty("flexera.home");
		if (flexeraHome != null && new File(flexeraHome).exists() && new File(flexeraHome).isDirectory())
			return flexeraHome;
		return System.getProperty("user.dir");
	}

	/**
	 * Looks in the root folder, then in its "Flexera" subfolder. A file in neither place is only
	 * logged, never thrown. Loading by name is tried before loading by absolute path.
	 */
	public static void loadLibrary(String libraryName)
	{
		File fileToLoad = new File(Paths.get(getRootFolder(), libraryName).toString());
		// Strips the extension, e.g. "HostId.dll" gives "HostId".
		String fileNameWithoutExtension = fileToLoad.getName().split(".dll")[0];
		if (!fileToLoad.exists()) {
			fileToLoad = new File(Paths.get(getRootFolder(), "Flexera", libraryName).toString());
			fileNameWithoutExtension = "Flexera//" + fileNameWithoutExtension;
		}
		if (!fileToLoad.exists()) {
			logError("The library {} doesn't exist!", fileToLoad.getAbsolutePath());
			return;
		}
		// Only if the name-based load fails is the absolute path loaded, and that load may throw.
		if (load(fileNameWithoutExtension))
			return;
		System.load(fileToLoad.getAbsolutePath());
		log("***************load {} successfully***************", libraryName);
	}

	/**
	 * Returns false on any Exception or UnsatisfiedLinkError instead of propagating it.
	 */
	private static boolean load(String libraryName)
	{
		try
		{
			System.loadLibrary(libraryName);
			log("***************load {} successfully***************", libraryName);
			return true;
		}
		catch (Exception | UnsatisfiedLinkError e) {}
		return false;
	}

	/**
	 * Reads ClassLoader's private "loadedLibraryNames" field by reflection and throws if the field
	 * is absent or inaccessible. Keyed by file name, so two paths with the same name keep only the
	 * last one.
	 */
	public static HashMap<String, File> getLoadedLibraries(ClassLoader loader) throws IllegalAccessException, NoSuchFieldException {
		Field loadedLibraryNames = ClassLoader.class.getDeclaredField("loadedLibraryNames");
		loadedLibraryNames.setAccessible(true);
		List<String> loadedLibraries = (Vector<String>) loadedLibraryNames.get(loader);
		HashMap<String, File> result = new HashMap<>();
		for (String loadedLibrary : loadedLibraries) {
			File library = new File(loadedLibrary);
			result.put(library.getName(), library);
		}
		return result;
	}

	/**
	 * Each "{}" becomes "%s" for String.format, e.g. ("home is {}", "C:\\x") prints "home is
	 * C:\x". A literal '%' in the message is read as a format specifier.
	 */
	private static void log(String message, Object ... params) {
		System.out.println(String.format(message.replace("{}", "%s"), params));
	}

	private static void logError(String message, Object ... params) {
		System.err.println(String.format(message.replace("{}", "%s"), params));
	}
};

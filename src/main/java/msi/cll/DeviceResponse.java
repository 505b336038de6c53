package msi.cll;

/**
 * Response for activateDevice, refreshDevice and processOfflineResponse
 */
public class DeviceResponse extends StatusResponse
{
};

package msi.cll;

/**
 * Response for getEntitlementDetails: the entitlement's details
 */
public class GetEntitlementResponse extends EntitlementResponse
{
};

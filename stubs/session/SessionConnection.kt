// Stands in for the maker's personal-data (moneta) SDK session-service connection (shrunk into package
// "session"): the binding to the device's preference/session service. No such service exists here, so the
// connection holds nothing; BehaviorSessionDataSource reaches the provider through the ContentResolver itself.
package session

class SessionConnection

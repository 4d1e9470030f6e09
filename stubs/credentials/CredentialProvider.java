// Stand-in for Firebase Auth's interop token provider that Storage requests carry.
package credentials;

public interface CredentialProvider {
}

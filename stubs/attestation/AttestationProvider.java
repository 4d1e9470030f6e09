// Stand-in for Firebase App Check's interop provider that Storage requests carry.
package attestation;

public interface AttestationProvider {
}

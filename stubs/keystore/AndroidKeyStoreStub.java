/* Stand-in for the device's keystore: EC keys from a KeyGenParameterSpec, each certified with its attestation challenge. */
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.math.BigInteger;
import java.security.*;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.*;

import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.jcajce.provider.keystore.bc.BcKeyStoreSpi;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public final class AndroidKeyStoreStub extends Provider {
  static final Map<String, Certificate[]> CHAINS = new HashMap<>();

  public AndroidKeyStoreStub() {
    super("AndroidKeyStore", "1.0", "Android keystore stand-in");
    put("KeyPairGenerator.EC", Generator.class.getName());
    put("KeyStore.AndroidKeyStore", Store.class.getName());
  }

  public static void install() {
    Security.removeProvider("AndroidKeyStore");
    Security.addProvider(new AndroidKeyStoreStub());
  }

  /** A self-signed certificate for the key pair; a challenge, when given, goes in the attestation extension. */
  public static X509Certificate certificate(KeyPair keys, byte[] challenge) throws Exception {
    JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(new X500Name("CN=Android Keystore Key"),
        BigInteger.ONE, new Date(0), new Date(253402300799000L), new X500Name("CN=Android Keystore Key"), keys.getPublic());
    if (challenge != null) {
      builder.addExtension(new ASN1ObjectIdentifier("1.3.6.1.4.1.11129.2.1.17"), false, new DERSequence(new ASN1Encodable[] {
        new ASN1Integer(3), new ASN1Enumerated(0), new ASN1Integer(4), new ASN1Enumerated(0),
        new DEROctetString(challenge), new DEROctetString(new byte[0]), new DERSequence(), new DERSequence() }));
    }
    return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withECDSA").build(keys.getPrivate())));
  }

  public static final class Generator extends KeyPairGeneratorSpi {
    private KeyGenParameterSpec spec;

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
      spec = (KeyGenParameterSpec) params;
    }

    @Override
    public void initialize(int keySize, SecureRandom random) {}

    @Override
    public KeyPair generateKeyPair() {
      try {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        // Every key here is a 256-bit EC pair made in software, whatever key size the spec asks
        // for, unlike Android, which follows the spec's key size.
        generator.initialize(256);
        KeyPair keys = generator.generateKeyPair();
        // The chain stored here is one self-signed certificate, whereas Android signs an attested
        // key's certificate with a device attestation key and returns a longer chain.
        CHAINS.put(spec.getKeystoreAlias(), new Certificate[] { certificate(keys, spec.getAttestationChallenge()) });
        return keys;
      } catch (Exception e) {
        throw new ProviderException(e);
      }
    }
  }

  public static final class Store extends BcKeyStoreSpi.Std {
    public Certificate[] engineGetCertificateChain(String alias) {
      return CHAINS.get(alias);
    }
  }
}

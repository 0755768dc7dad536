/*
 * Stand-in for the device's Android keystore, which the Android host lacks: a Provider named
 * AndroidKeyStore whose EC KeyPairGenerator takes a KeyGenParameterSpec and keeps, under its alias,
 * a certificate for the new key carrying the spec's attestation challenge (in the attestation
 * extension, 1.3.6.1.4.1.11129.2.1.17), and whose KeyStore returns that chain.
 */
package keystore;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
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
        String algorithm = keys.getPrivate().getAlgorithm().equals("EC") ? "SHA256withECDSA" : "SHA256withRSA";
        return new JcaX509CertificateConverter().getCertificate(builder.build(new JcaContentSignerBuilder(algorithm).build(keys.getPrivate())));
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private KeyGenParameterSpec spec;

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(256);
                KeyPair keys = generator.generateKeyPair();
                CHAINS.put(spec.getKeystoreAlias(), new Certificate[] { certificate(keys, spec.getAttestationChallenge()) });
                return keys;
            } catch (Exception e) {
                throw new ProviderException(e);
            }
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Certificate[] engineGetCertificateChain(String alias) { return CHAINS.get(alias); }
        @Override public Certificate engineGetCertificate(String alias) { return CHAINS.containsKey(alias) ? CHAINS.get(alias)[0] : null; }
        @Override public Key engineGetKey(String alias, char[] password) { return null; }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { CHAINS.put(alias, chain); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { CHAINS.put(alias, chain); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { CHAINS.put(alias, new Certificate[] { cert }); }
        @Override public void engineDeleteEntry(String alias) { CHAINS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(CHAINS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return CHAINS.containsKey(alias); }
        @Override public int engineSize() { return CHAINS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return CHAINS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }
}

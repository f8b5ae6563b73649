/*
 * Holds a PIV key's type, PIN policy, touch policy and encoded key bytes. toPublicKey turns them
 * into a java.security PublicKey by passing the type and bytes to e_2.o and then calling a() on
 * the result.
 */
package crypto;

import com.yubico.yubikit.piv.KeyType;
import com.yubico.yubikit.piv.PinPolicy;
import com.yubico.yubikit.piv.TouchPolicy;
import com.yubico.yubikit.piv.e_2;

import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;

public final class PivKeyData {
	public final KeyType keyType;
	public final PinPolicy pinPolicy;
	public final TouchPolicy touchPolicy;
	public final byte[] keyData;

	public PivKeyData(final KeyType keyType, final PinPolicy pinPolicy, final TouchPolicy touchPolicy, final byte[] keyData) {
		this.keyType = keyType;
		this.pinPolicy = pinPolicy;
		this.touchPolicy = touchPolicy;
		// The constructor stores a copy, so later changes to the caller's array do not affect this
		// object. A null keyData throws NullPointerException here.
		this.keyData = Arrays.copyOf(keyData, keyData.length);
	}

	public final PublicKey toPublicKey() {
		try {
			e_2 tmpKeyObj = e_2.o(this.keyType, this.keyData);
			return tmpKeyObj.a();
		} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
			// Checked key-construction exceptions are wrapped unchecked, so toPublicKey declares
			// no throws.
			throw new RuntimeException(e);
		}
	}
}

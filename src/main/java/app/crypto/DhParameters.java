/*
 * DHParameterSpec that also carries subgroup order, seed, key size and a validation record, and
 * converts to and from DhDomainParameters.
 */
package app.crypto;

import dh.DhDomainParameters;
import dh.DhValidation;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

public final class DhParameters extends DHParameterSpec {
    public final BigInteger subgroupOrder;
    public final BigInteger seed;
    public final int keySize;
    public DhValidation validation;

    public DhParameters (int paramInt1, int paramInt2, BigInteger paramBigInteger1, BigInteger paramBigInteger2, BigInteger paramBigInteger3, BigInteger paramBigInteger4) {
        // paramBigInteger1 is the prime, paramBigInteger3 the generator and paramInt2 the private
        // value length; the remaining arguments fill the extra fields.
        super (paramBigInteger1,paramBigInteger3, paramInt2);
        this.subgroupOrder = paramBigInteger2;
        this.seed = paramBigInteger4;
        this.keySize = paramInt1;
    }

    public final DhDomainParameters toParameters () {
        return new DhDomainParameters (getP(), getG(), this.subgroupOrder, this.keySize, getL(), this.seed, this.validation);
    }

    public DhParameters (DhDomainParameters paramDhParameters_2) {
        this (paramDhParameters_2.keySize, paramDhParameters_2.privateValueLength, paramDhParameters_2.prime, paramDhParameters_2.subgroupOrder, paramDhParameters_2.generator, paramDhParameters_2.seed);
        // validation is not a constructor argument, so it is copied afterwards; through the other
        // constructor it stays null.
        this.validation = paramDhParameters_2.validation;
    }
}

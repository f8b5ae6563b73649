// Stand-in for the SCSP SDK's ScspSuppliers: the app's suppliers handed to Scsp.initialize.
package com.samsung.scsp.framework.core;

import android.content.Context;

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier;
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier;
import com.samsung.scsp.framework.core.identity.PushInfoSupplier;
import com.samsung.scsp.framework.core.network.NetworkFunction;

public class ScspSuppliers {
    public final Context context;
    public final AccountInfoSupplier accountInfoSupplier;
    public final PushInfoSupplier pushInfoSupplier;
    public final E2eeInfoSupplier e2eeInfoSupplier;
    public final NetworkFunction networkFunction;

    private ScspSuppliers(Builder builder) {
        this.context = builder.context;
        this.accountInfoSupplier = builder.accountInfoSupplier;
        this.pushInfoSupplier = builder.pushInfoSupplier;
        this.e2eeInfoSupplier = builder.e2eeInfoSupplier;
        this.networkFunction = builder.networkFunction;
    }

    public static class Builder {
        private final Context context;
        private final AccountInfoSupplier accountInfoSupplier;
        private PushInfoSupplier pushInfoSupplier;
        private E2eeInfoSupplier e2eeInfoSupplier;
        private NetworkFunction networkFunction;

        public Builder(Context context, AccountInfoSupplier accountInfoSupplier) {
            this.context = context;
            this.accountInfoSupplier = accountInfoSupplier;
        }

        public Builder with(PushInfoSupplier supplier) {
            this.pushInfoSupplier = supplier;
            return this;
        }

        public Builder with(E2eeInfoSupplier supplier) {
            this.e2eeInfoSupplier = supplier;
            return this;
        }

        public Builder with(NetworkFunction function) {
            this.networkFunction = function;
            return this;
        }

        public ScspSuppliers build() {
            return new ScspSuppliers(this);
        }
    }
}

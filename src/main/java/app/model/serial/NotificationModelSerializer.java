package app.model.serial;

import kotlinx.serialization.UnknownFieldException;

import tf.n_2;

import vf.C_2;
import vf.I_2;
import vf.a0_2;
import vf.n0_2;

public final class NotificationModelSerializer implements C_2 {
    public static final NotificationModelSerializer INSTANCE = new NotificationModelSerializer();
    private static final n_2 descriptor;

    static {
        // The serial name and the two element names define the wire format; renaming them breaks
        // reading existing data.
        a0_2 pluginGeneratedSerialDescriptor = new a0_2("com.samsung.android.app.reminder.gear.hearable.contract.NotificationModel", INSTANCE, 2);
        // Both elements are optional, so either may be missing from the input.
        pluginGeneratedSerialDescriptor.k("tag", true);
        pluginGeneratedSerialDescriptor.k("notification_id", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final n_2 a() {
        return descriptor;
    }

    @Override
    public final Object b(uf.d_2 decoder) {
        n_2 serialDescriptor = descriptor;
        uf.b_2 compositeDecoder = decoder.c(serialDescriptor);
        boolean decoding = true;
        String tag = null;
        // Bit value 1 records tag, bit value 2 records notification_id, so missing fields can be
        // told apart afterwards.
        int seenFields = 0;
        while (decoding) {
            // Returns the next element index, or -1 when the structure ends.
            int index = compositeDecoder.v(serialDescriptor);
            if (index == -1) {
                decoding = false;
            } else if (index == 0) {
                tag = compositeDecoder.e(serialDescriptor, 0);
                seenFields |= 1;
            } else if (index == 1) {
                // notification_id is read but not kept
                compositeDecoder.b(serialDescriptor, 1);
                seenFields |= 2;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        // Ending the structure must follow the loop so the decoder can check it was fully
        // consumed.
        compositeDecoder.k(serialDescriptor);
        NotificationModel notificationModel = new NotificationModel();
        if ((seenFields & 1) == 0) {
            // A missing tag becomes an empty string rather than null.
            notificationModel.tag = "";
        } else {
            notificationModel.tag = tag;
        }
        return notificationModel;
    }

    @Override
    public final rf.a_2[] c() {
        // Element serializers must stay in descriptor order: tag first, then notification_id.
        return new rf.a_2[]{n0_2.a, I_2.a};
    }
}

/*
 * Binder interface with four calls: transform and the one-argument fetchInfo send a string and
 * return a string, fetchInfo with no argument returns a string, and isEnabled returns an int read
 * as a boolean. RemoteServiceStub.asInterface returns the local object when the binder lives in
 * this process; otherwise it wraps the binder in Proxy. Proxy writes each call into a Parcel under
 * an interface token and a transaction code of 1, 3, 4 or 5, then reads the reply. When transact
 * returns false and a defaultImpl is set, Proxy passes the call to that defaultImpl instead.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
    String transform(String str) throws RemoteException;

    boolean isEnabled() throws RemoteException;

    String fetchInfo() throws RemoteException;

    String fetchInfo(String str) throws RemoteException;

    public static abstract class RemoteServiceStub extends Binder implements RemoteService {
        private static final String DESCRIPTOR = decode("", 1);

        // Hex-decodes the input, then undoes the chained XOR over the bytes.
        private static String decode(String str, int i) {
            try {
                // Every two input characters form one byte, high nibble first; an odd final
                // character is dropped by the integer halving.
                int length = str.length() / 2;
                char[] charArray = str.toCharArray();
                byte[] bArr = new byte[length];
                for (int i3 = 0; i3 < length; i3++) {
                    int i4 = i3 * 2;
                    bArr[i3] = (byte) (("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1]));
                }
                // The key depends on the caller's argument; for example, 1 gives 1 ^ 97 = 96. The
                // first byte uses a fixed mask, and each later byte is XORed with the key and with
                // the byte decoded before it.
                byte b = (byte) (i ^ 97);
                bArr[0] = (byte) (bArr[0] ^ 106);
                byte b2 = bArr[0];
                for (int i2 = 1; i2 < length; i2++) {
                    bArr[i2] = (byte) (b2 ^ (bArr[i2] ^ b));
                    b2 = bArr[i2];
                }
                return new String(bArr, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        public static RemoteService getDefaultImpl() {
            // Returns whatever has been assigned to Proxy.defaultImpl, or null while nothing has.
            return Proxy.defaultImpl;
        }

        public static RemoteService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the object that was attached under the same descriptor
            // when the binder is in-process, and then calls skip parceling entirely.
            IInterface localInterface = binder.queryLocalInterface(decode("", 51));
            if (localInterface == null || !(localInterface instanceof RemoteService)) {
                return new Proxy(binder);
            }
            return (RemoteService) localInterface;
        }

        private static class Proxy implements RemoteService {
            public static RemoteService defaultImpl;
            private IBinder remote;

            // Hex-decodes the input, then undoes the chained XOR over the bytes.
            private static String decode(String str, int i) {
                try {
                    int length = str.length() / 2;
                    char[] charArray = str.toCharArray();
                    byte[] bArr = new byte[length];
                    for (int i3 = 0; i3 < length; i3++) {
                        int i4 = i3 * 2;
                        bArr[i3] = (byte) (("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1]));
                    }
                    // Same scheme as the stub's helper but with other fixed constants, so the two
                    // helpers give different output for the same input.
                    byte b = (byte) (i ^ 108);
                    bArr[0] = (byte) (bArr[0] ^ 116);
                    byte b2 = bArr[0];
                    for (int i2 = 1; i2 < length; i2++) {
                        bArr[i2] = (byte) (b2 ^ (bArr[i2] ^ b));
                        b2 = bArr[i2];
                    }
                    return new String(bArr, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String fetchInfo() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decode("", 28));
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only with a defaultImpl set, does the call fall back; otherwise
                    // the reply is read as usual.
                    if (!this.remote.transact(1, data, reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().fetchInfo();
                    }
                    // Rethrows any exception that the remote side wrote into the reply, so the
                    // result is read only after a successful call.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Both parcels are recycled in finally, on early returns and on exceptions
                    // alike, returning them to the Parcel pool.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String fetchInfo(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decode("", 104));
                    data.writeString(str);
                    // Code 4 carries the argument after the token, and the receiving side must
                    // read them in that same order.
                    if (!this.remote.transact(4, data, reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().fetchInfo(str);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                boolean result = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decode("", 122));
                    if (!this.remote.transact(3, data, reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().isEnabled();
                    }
                    reply.readException();
                    // The boolean comes back as an int, and any nonzero value means true.
                    if (reply.readInt() != 0) {
                        result = true;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String transform(String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(decode("", 28));
                    data.writeString(str);
                    // transform uses code 5 and, like the one-argument fetchInfo, writes its
                    // string right after the token.
                    if (!this.remote.transact(5, data, reply, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().transform(str);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}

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
                int length = str.length() / 2;
                char[] charArray = str.toCharArray();
                byte[] bArr = new byte[length];
                for (int i3 = 0; i3 < length; i3++) {
                    int i4 = i3 * 2;
                    bArr[i3] = (byte) (("".indexOf(charArray[i4]) << 4) | "".indexOf(charArray[i4 + 1]));
                }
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
            return Proxy.defaultImpl;
        }

        public static RemoteService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(decode("", 51));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof RemoteService)) {
                return new Proxy(iBinder);
            }
            return (RemoteService) queryLocalInterface;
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

            Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String fetchInfo() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 28));
                    if (!this.remote.transact(1, obtain, obtain2, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().fetchInfo();
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String fetchInfo(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 104));
                    obtain.writeString(str);
                    if (!this.remote.transact(4, obtain, obtain2, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().fetchInfo(str);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                boolean z = false;
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 122));
                    if (!this.remote.transact(3, obtain, obtain2, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().isEnabled();
                    }
                    obtain2.readException();
                    if (obtain2.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public String transform(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(decode("", 28));
                    obtain.writeString(str);
                    if (!this.remote.transact(5, obtain, obtain2, 0) && RemoteServiceStub.getDefaultImpl() != null) {
                        return RemoteServiceStub.getDefaultImpl().transform(str);
                    }
                    obtain2.readException();
                    return obtain2.readString();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }
}

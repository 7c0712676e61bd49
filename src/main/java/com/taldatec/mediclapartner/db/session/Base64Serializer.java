/*
 * Converts serializable objects and lists to Base64 text with Java object serialization and back
 * again, so AppPreferences can keep them as preference strings. Encoding and decoding both pass
 * flag 0, Base64.DEFAULT, so the stored text may contain line breaks.
 */
package com.taldatec.mediclapartner.db.session;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.List;

public class Base64Serializer {
    public static <E> String serializeList(List<E> list) throws IOException {
        // Serialize to a byte array
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(list);
        String string = new String(Base64.encode(os.toByteArray(), 0));
        oos.close();
        return string;
    }

    /**
     * The decoded list's elements are never checked against E, so callers cast the raw List
     * unchecked.
     */
    @SuppressWarnings("rawtypes")
	public static <E> List deserializeList(String string)
            throws StreamCorruptedException, IOException, ClassNotFoundException {
        byte[] bytes = Base64.decode(string.getBytes(), 0);
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bis);
        return (List) ois.readObject();
    }
    
    public static String serialize(Object obj) throws IOException {
        String string = "";
        // A null object yields an empty string instead of throwing, which matches the empty
        // default that the preference getters treat as absent.
        if (obj == null) {
            return string;
        }
        // Serialize to a byte array
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(obj);
        string = new String(Base64.encode(os.toByteArray(), 0));
        oos.close();
        return string;
    }

    public static Object deserialize(String string)
            throws StreamCorruptedException, IOException {
        Object object = null;
        // Deserialize from a byte array
        byte[] bytes = Base64.decode(string.getBytes(), 0);
        ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
        ObjectInputStream ois = new ObjectInputStream(bis);
        // An unknown class is logged and reported as a null result, while corrupt or non-Base64
        // input still surfaces as IOException or IllegalArgumentException.
        try {
            object = ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return object;
    }
}

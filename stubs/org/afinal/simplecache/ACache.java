// Stand-in for ASimpleCache's org.afinal.simplecache.ACache (not on Maven Central): a disk cache in cacheDir/ACache,
// one file per key holding its expiry time (0 = never) and the value: text, a serialized object or PNG bytes.
package org.afinal.simplecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.*;
import java.nio.charset.StandardCharsets;

/**
 * Stores each key in its own file named by the key's hash code, with an 8-byte expiry time ahead
 * of the value, and deletes an expired file when it is read; unlike ASimpleCache, get makes a new
 * instance on every call and the cache has no size or count limit.
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private void write(String key, byte[] value, int saveTime) {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, String.valueOf(key.hashCode()))))) {
            out.writeLong(saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0);
            out.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File file = new File(dir, String.valueOf(key.hashCode()));
        if (!file.exists()) return null;
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            long deadline = in.readLong();
            if (deadline != 0 && System.currentTimeMillis() > deadline) {
                in.close();
                file.delete();
                return null;
            }
            byte[] value = new byte[(int) file.length() - 8];
            in.readFully(value);
            return value;
        } catch (IOException e) {
            return null;
        }
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTime) {
        write(key, value.getBytes(StandardCharsets.UTF_8), saveTime);
    }

    public String getAsString(String key) {
        byte[] value = read(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    public void put(String key, Serializable value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        write(key, bytes.toByteArray(), saveTime);
    }

    public Object getAsObject(String key) {
        byte[] value = read(key);
        if (value == null) return null;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(value))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public void put(String key, Bitmap value) {
        put(key, value, -1);
    }

    public void put(String key, Bitmap value, int saveTime) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        write(key, bytes.toByteArray(), saveTime);
    }

    public Bitmap getAsBitmap(String key) {
        byte[] value = read(key);
        return value == null ? null : BitmapFactory.decodeByteArray(value, 0, value.length);
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) for (File file : files) file.delete();
    }
}

/*
 * Holds one set of edit values for an image together with a per-instance id, and can write them to
 * a Parcel and read them back. The no-argument constructor applies the defaults from reset and
 * takes the next id from a shared counter. The copy constructor and copyFrom copy every field,
 * including id, so a copy keeps the id of its source. writeToParcel and the Parcel constructor go
 * through the same fields in the same order.
 */
package editor.filter;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicInteger;

public class ImageSettings implements Parcelable, Serializable {
    public int brightness;
    public int contrast;
    public int saturation;
    public int opacity;
    public int hue;
    public int overlay;
    public int frame;
    public int texture;
    public int filter;

    public float exposure = 0.0F;
    public float scale = 0.0F;

    public float angle = 0.0F;
    public int rotation = 0;
    public int id;
    /**
     * Starts at 0 and is shared by all instances, so the first object gets id 0 and the next gets
     * 1. Only the no-argument constructor draws from it. As a static field it is not part of Java
     * serialization.
     */
    public static AtomicInteger nextId = new AtomicInteger();
    public int gamma = 0;

    public ImageSettings(ImageSettings other) {
        this.copyFrom(other);
    }

    /**
     * Leaves rotation and id as they are. Opacity goes back to 50, and every other value here goes
     * to zero.
     */
    public void reset() {
        this.brightness = 0;
        this.contrast = 0;
        this.saturation = 0;
        this.opacity = 50;
        this.hue = 0;
        this.overlay = 0;
        this.frame = 0;
        this.texture = 0;
        this.filter = 0;
        this.exposure = 0.0F;
        this.gamma = 0;
        this.scale = 0.0F;
        this.angle = 0.0F;
    }

    public void copyFrom(ImageSettings other) {
        this.brightness = other.brightness;
        this.saturation = other.saturation;
        this.contrast = other.contrast;
        this.opacity = other.opacity;
        this.hue = other.hue;
        this.overlay = other.overlay;
        this.frame = other.frame;
        this.texture = other.texture;
        this.filter = other.filter;
        this.exposure = other.exposure;
        this.gamma = other.gamma;
        this.scale = other.scale;
        this.angle = other.angle;
        this.rotation = other.rotation;
        this.id = other.id;
    }

    /**
     * reset runs before the id is taken. Rotation is set here because reset does not clear it.
     */
    public ImageSettings() {
        this.reset();
        this.id = nextId.getAndIncrement();
        this.rotation = 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order must match the Parcel constructor exactly. Rotation sits between filter and
     * exposure, and id comes last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.brightness);
        parcel.writeInt(this.contrast);
        parcel.writeInt(this.saturation);
        parcel.writeInt(this.opacity);
        parcel.writeInt(this.hue);
        parcel.writeInt(this.overlay);
        parcel.writeInt(this.frame);
        parcel.writeInt(this.texture);
        parcel.writeInt(this.filter);
        parcel.writeInt(this.rotation);
        parcel.writeFloat(this.exposure);
        parcel.writeInt(this.gamma);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.angle);
        parcel.writeInt(this.id);
    }

    /**
     * Draws no new id from the counter, so the restored object keeps the id that was written.
     */
    public ImageSettings(Parcel parcel) {
        this.brightness = parcel.readInt();
        this.contrast = parcel.readInt();
        this.saturation = parcel.readInt();
        this.opacity = parcel.readInt();
        this.hue = parcel.readInt();
        this.overlay = parcel.readInt();
        this.frame = parcel.readInt();
        this.texture = parcel.readInt();
        this.filter = parcel.readInt();
        this.rotation = parcel.readInt();
        this.exposure = parcel.readFloat();
        this.gamma = parcel.readInt();
        this.scale = parcel.readFloat();
        this.angle = parcel.readFloat();
        this.id = parcel.readInt();
    }

    public static final Creator<ImageSettings> CREATOR = new Creator() {
        @Override
        public ImageSettings createFromParcel(Parcel source) {
            return new ImageSettings(source);
        }

        @Override
        public ImageSettings[] newArray(int size) {
            return new ImageSettings[size];
        }
    };
}

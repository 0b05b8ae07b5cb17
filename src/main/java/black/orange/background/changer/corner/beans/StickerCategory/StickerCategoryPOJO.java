/*
 * Models a JSON response with a "sticker" list and a "success" string, using Gson key names. It is
 * Serializable as a whole only if the list's items are Serializable too; toString shows both
 * fields for logging.
 */
package black.orange.background.changer.corner.beans.StickerCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StickerCategoryPOJO implements Serializable{

    /**
     * Filled from the "sticker" key, though its accessors are named getStickerCategory and
     * setStickerCategory; an absent key leaves it null.
     */
    @SerializedName("sticker")
    public List<StickerItem> sticker;

    @SerializedName("success")
    public String success;

    public List<StickerItem> getStickerCategory(){
        return sticker;
    }

    public String getSuccess(){
        return success;
    }

    public void setStickerCategory(List<StickerItem> sticker){
        this.sticker = sticker;
    }

    public void setSuccess(String success){
        this.success = success;
    }

    @Override
    public String toString(){
        return
                "StickerCategoryPOJO{" +
                        "success = '" + success + '\'' +
                        "sticker = '" + sticker + '\'' +
                        "}";
    }
}

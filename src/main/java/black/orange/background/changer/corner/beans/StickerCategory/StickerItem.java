/*
 * Gson bean for one entry of the sticker-category response: the JSON "category" and "stickers"
 * keys fill two string fields, and the getters return them as received.
 */
package black.orange.background.changer.corner.beans.StickerCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sticker pack: its name and the URL of its zip, e.g. ".../Stickers/Hearts.zip".
 */
public class StickerItem implements Serializable{

    @SerializedName("category")
    public String category;

    @SerializedName("stickers")
    public String stickers;

    public String getCategory(){
        return category;
    }

    public String getStickers(){
        return stickers;
    }
}

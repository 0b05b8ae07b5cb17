/*
 * Gson bean that maps the JSON "background" key to one string field. It is Serializable, so it can
 * be put into an Intent or Bundle.
 */
package black.orange.background.changer.corner.beans.BackgrogundList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One background video: its URL, whose last two segments are the category folder and the file.
 */
public class PostsItem implements Serializable{

    @SerializedName("background")
    public String background;

    public String getBackground(){
        return background;
    }
}

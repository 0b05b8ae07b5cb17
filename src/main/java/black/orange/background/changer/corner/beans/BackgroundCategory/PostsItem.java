/*
 * Gson bean that reads the JSON "category" and "link" keys into two string fields. Each getter
 * returns its field as received, and a field is null when its key is missing.
 */
package black.orange.background.changer.corner.beans.BackgroundCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One background category: its name and the relative URL of its video list.
 */
public class PostsItem implements Serializable{

    @SerializedName("category")
    public String category;

    @SerializedName("link")
    public String link;

    public String getCategory(){
        return category;
    }

    public String getLink(){
        return link;
    }
}

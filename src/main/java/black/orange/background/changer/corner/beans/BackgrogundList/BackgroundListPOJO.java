/*
 * Gson bean for a background-list response: the JSON "posts" array fills posts, which getPosts
 * returns as is, null when the key is absent.
 */
package black.orange.background.changer.corner.beans.BackgrogundList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The videos of one background category.
 */
public class BackgroundListPOJO implements Serializable{

    @SerializedName("posts")
    public List<PostsItem> posts;

    public List<PostsItem> getPosts(){
        return posts;
    }
}

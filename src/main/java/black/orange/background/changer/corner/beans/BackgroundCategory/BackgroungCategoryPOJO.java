/*
 * Models a JSON response with a "posts" list and a "success" string, using Gson key names.
 * Implementing Serializable lets the whole object be serialized, which succeeds only if the list's
 * elements are Serializable too; toString shows both fields for logging.
 */
package black.orange.background.changer.corner.beans.BackgroundCategory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BackgroungCategoryPOJO implements Serializable{

    /**
     * Gson fills this from the "posts" key; if the key is absent the field stays null, so getPosts
     * can return null.
     */
    @SerializedName("posts")
    public List<PostsItem> posts;

    @SerializedName("success")
    public String success;

    public List<PostsItem> getPosts(){
        return posts;
    }

    public String getSuccess(){
        return success;
    }

    public void setPosts(List<PostsItem> posts){
        this.posts = posts;
    }

    public void setSuccess(String success){
        this.success = success;
    }

    @Override
    public String toString(){
        return
                "BackgroungCategoryPOJO{" +
                        "success = '" + success + '\'' +
                        ",posts = '" + posts + '\'' +
                        "}";
    }
}

package unnamed;

import android.util.Pair;

import com.mobile.lib.recyclerview.SmartPresenterRecyclerView;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.base.models.SocialPostsOutput;
import com.mobile.nojavanha.management.Configuration;
import com.mobile.nojavanha.repository.Repository;

import java.util.List;

/**
 * Social posts, of one author when userId is not null, else the whole feed. The search phrase is
 * not used.
 */
public class SocialPostsPresenter extends SmartPresenterRecyclerView<Post> {

    private final Long userId;

    public SocialPostsPresenter(Long userId) {
        this.userId = userId;
    }

    @Override
    public Pair<List<Post>, String> getData(int page, Object lastItem, String searchPhrase) {
        return Repository.getInstance().getSocialPosts(new SocialPostsOutput(userId, page, Configuration.RECORD_COUNT));
    }

    /**
     * A refresh asks for the first page again.
     */
    @Override
    public Pair<List<Post>, String> getNewData(int page, Object lastItem, String searchPhrase) {
        return getData(1, null, searchPhrase);
    }
}

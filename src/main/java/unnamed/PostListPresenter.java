package unnamed;

import android.util.Pair;

import com.mobile.lib.recyclerview.SmartPresenterRecyclerView;
import com.mobile.nojavanha.base.models.Post;
import com.mobile.nojavanha.base.models.PostsOutput;
import com.mobile.nojavanha.management.Configuration;
import com.mobile.nojavanha.repository.Repository;

import java.util.List;

/**
 * Posts of one category, filtered by the search phrase, a page of Configuration.RECORD_COUNT at a
 * time.
 */
public class PostListPresenter extends SmartPresenterRecyclerView<Post> {

    private final Long categoryId;

    public PostListPresenter(Long categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public Pair<List<Post>, String> getData(int page, Object lastItem, String searchPhrase) {
        return Repository.getInstance().getPosts(new PostsOutput(categoryId, page, Configuration.RECORD_COUNT, searchPhrase));
    }

    /**
     * A refresh gets the newest posts: the first page again.
     */
    @Override
    public Pair<List<Post>, String> getNewData(int page, Object lastItem, String searchPhrase) {
        return Repository.getInstance().getLatestPosts(new PostsOutput(categoryId, 1, Configuration.RECORD_COUNT, searchPhrase));
    }
}

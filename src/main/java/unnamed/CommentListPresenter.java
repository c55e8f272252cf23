/*
 * Builds a CommentOutput from the stored postId, the page it is handed and
 * Configuration.RECORD_COUNT, and returns the repository's result. lastItem and searchPhrase are
 * never sent.
 */
package unnamed;

import android.util.Pair;

import com.mobile.lib.recyclerview.SmartPresenterRecyclerView;
import com.mobile.nojavanha.base.models.Comment;
import com.mobile.nojavanha.base.models.CommentOutput;
import com.mobile.nojavanha.management.Configuration;
import com.mobile.nojavanha.repository.Repository;

import java.util.List;

/**
 * Comments of one post, a page of Configuration.RECORD_COUNT at a time.
 */
public class CommentListPresenter extends SmartPresenterRecyclerView<Comment> {

    private final Long postId;

    public CommentListPresenter(Long postId) {
        this.postId = postId;
    }

    @Override
    public Pair<List<Comment>, String> getData(int page, Object lastItem, String searchPhrase) {
        return Repository.getInstance().getComments(new CommentOutput(postId, page, Configuration.RECORD_COUNT));
    }

    /**
     * A refresh asks for the first page again.
     */
    @Override
    public Pair<List<Comment>, String> getNewData(int page, Object lastItem, String searchPhrase) {
        // The page passed in is ignored: called with page 4, this still requests page 1 with a
        // null lastItem.
        return getData(1, null, searchPhrase);
    }
}

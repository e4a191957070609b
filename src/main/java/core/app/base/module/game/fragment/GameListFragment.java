/*
 * Inflates a list bound to an ArrayAdapter over the public games list, with the empty view shown
 * while the list has no rows, and starts a request at once. Each answer replaces the whole list. A
 * success fills it with the game names parsed from the data. An error empties it and puts the
 * error message in the empty view.
 */
package core.app.base.module.game.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sylefen.manager_unilumin.R;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequest;
import core.platform.app.util.JsonUtils;

/** 我的游戏：the user's games, one plain row each; the header's right button loads them again. */
public class GameListFragment extends Fragment {

    public ListView listView;
    public TextView emptyView;
    /**
     * The adapter reads this list directly, so every change to it is followed by
     * notifyDataSetChanged.
     */
    public final List<String> games = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.game_list_fragment, container, false);
        listView = view.findViewById(R.id.mListView);
        emptyView = view.findViewById(R.id.mTvEmpty);
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, games);
        listView.setAdapter(adapter);
        listView.setEmptyView(emptyView);
        loadGames();
        return view;
    }

    public void onHeaderRightClick() {
        loadGames();
    }

    public void loadGames() {
        ApiRequest.getMyGames(new ApiCallback() {
            @Override
            public void onSuccess(String data, int code, String msg) {
                // An answer can arrive after the fragment has left its activity; the update is
                // skipped then.
                if (!isAdded()) {
                    return;
                }
                // Cleared first so a reload replaces the rows instead of adding to them.
                games.clear();
                for (GameVo game : JsonUtils.parseArray(data, GameVo[].class)) {
                    games.add(game.gameName);
                }
                adapter.notifyDataSetChanged();
                // Set on success so that an empty result shows the no-data text rather than an
                // earlier error message.
                emptyView.setText(R.string.scho_null_data);
            }

            @Override
            public void onError(int code, String msg) {
                if (!isAdded()) {
                    return;
                }
                games.clear();
                adapter.notifyDataSetChanged();
                emptyView.setText(msg);
            }
        });
    }

    /** A game of the list. */
    static class GameVo {
        /**
         * The only field read from each parsed array element.
         */
        String gameName;
    }
}

// Stand-in for StickyDecoration (com.gavin.com.library.listener.GroupListener): the group name of a row.
package com.gavin.com.library.listener;

public interface GroupListener {
    String getGroupName(int position);
}

/*
 * Immutable pairing of a group id with a DOM NodeList, both set once by the constructor.
 */
package com.welbenor.jeuler.wingymandroidnative;

import org.w3c.dom.NodeList;

public class GroupNodeListPair {
    public final String GroupId;
    public final NodeList GroupNodeList;
    public GroupNodeListPair(String groupId, NodeList groupNodeList) {
        GroupId = groupId;
        GroupNodeList = groupNodeList;
    }
}

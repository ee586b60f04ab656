// Stand-in for Baidu Map SDK com.baidu.mapapi.search.core.SearchResult (not served): base of search results.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}

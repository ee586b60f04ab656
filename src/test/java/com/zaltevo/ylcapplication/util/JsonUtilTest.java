package com.zaltevo.ylcapplication.util;

import com.zaltevo.ylcapplication.entity.DeployDetail;

import org.json.JSONObject;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The two envelopes as the callbacks read them through JsonUtil. */
public class JsonUtilTest {

    @Test
    public void readsTheAppRestEnvelope() throws Exception {
        String body = "{\"status\":\"OK\",\"message\":\"保存成功\",\"data\":{\"id\":7,\"name\":\"张三\"}}";
        assertEquals("OK", JsonUtil.parseJsonKey(body, "status"));
        assertEquals("保存成功", JsonUtil.parseJsonMessage(body));
        assertEquals(7, new JSONObject(JsonUtil.parseJsonData(body)).getInt("id"));
    }

    @Test
    public void absentNullAndBrokenValues() {
        String body = "{\"errorCode\":\"0\",\"model\":null}";
        assertEquals("", JsonUtil.parseJsonKey(body, "errorMessage"));
        assertEquals("null", JsonUtil.parseJsonKey(body, "model"));
        assertEquals("", JsonUtil.parseJsonData(body));
        assertEquals("", JsonUtil.parseJsonKey("<html>502</html>", "status"));
        assertEquals("", JsonUtil.parseJsonMessage("not json"));
    }

    @Test
    public void todoDeployTakesTheApproverBeforeTheAssignee() throws Exception {
        DeployDetail both = JsonUtil.parseTodoDeploy(new JSONObject(
                "{\"taskName\":\"审批\",\"completedDatetime\":5,\"approver\":{\"realname\":\"甲\"},\"assignee\":{\"realname\":\"乙\"}}"));
        DeployDetail assignee = JsonUtil.parseTodoDeploy(new JSONObject(
                "{\"taskName\":\"审批\",\"assignee\":{\"realname\":\"乙\"}}"));
        assertEquals("甲", both.getDeployPerson());
        assertEquals(5L, both.getDeployTime());
        assertEquals("乙", assignee.getDeployPerson());
    }

    @Test
    public void successFlagNeedsTheFlag() throws Exception {
        assertFalse(JsonUtil.parseJsonSuccessFlag(null));
        assertFalse(JsonUtil.parseJsonSuccessFlag("{\"code\":200}"));
    }
}

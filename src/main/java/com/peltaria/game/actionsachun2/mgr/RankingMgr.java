/*
 * Uploads the player's one-minute-mode day, week and all-time scores and downloads the three
 * ranking tables from a game server, keeping the results in per-type record lists and a per-type
 * "my rank" map. RegisterMgr and DownloadMgr each extend MgrBase, which allows one request at a
 * time through its connecting flag and reports 0 for success or 1 for failure to an
 * IResultListener. Each request builds a GASimpleConnection and shows a progress dialog, and its
 * callbacks parse packets by opcode and then close the dialog. registAndDownload chains the two:
 * the register result only sets a flag, and proc() must then be called to start the download.
 */
package com.peltaria.game.actionsachun2.mgr;

import com.peltaria.galib.network.GACommonHeader;
import com.peltaria.galib.network.GAReceivePacketBase;
import com.peltaria.galib.network.GAReceivePacketResponse;
import com.peltaria.galib.network.GASimpleConnection;
import com.peltaria.galib.util.IResultListener;
import com.peltaria.galib.util.LittleEndianDataInputStream;
import com.peltaria.game.actionsachun2.GameCommonUtil;
import com.peltaria.game.actionsachun2.GameDefine;
import com.peltaria.game.actionsachun2.GameMgr;
import com.peltaria.game.actionsachun2.dialog.SimpleDialogMaker;
import com.peltaria.game.actionsachun2.network.PacketReqOneMinuteRanking;
import com.peltaria.game.actionsachun2.network.PacketReqRegistOneMinuteRanking;
import com.peltaria.game.actionsachun2.network.PacketRevOneMinuteRankingDay;
import com.peltaria.game.actionsachun2.network.PacketRevOneMinuteRankingHigh;
import com.peltaria.game.actionsachun2.network.PacketRevOneMinuteRankingWeek;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

/**
 * 랭킹메니져
 */
public class RankingMgr {
    /**
     * Used only as the initial capacity of each record list; a download adds as many entries as
     * the packet reports.
     */
    public static final int RECORD_MAX_COUNT = 100;
    public static final int COUNT_RECORD_IN_ONE_PAGE = 5;
    /**
     * DAY_TYPE, WEEK_TYPE and ALL_TYPE are the keys of both recordLists and myRecords, and they
     * run from 0 to RECORD_TYPE_COUNT - 1, so the index loops in the constructor and destroy()
     * cover every type.
     */
    public static final int DAY_TYPE = 0;
    public static final int WEEK_TYPE = 1;
    public static final int ALL_TYPE = 2;
    public static final int RECORD_TYPE_COUNT = 3;

    private DownloadMgr downloadMgr;
    private RegisterMgr registerMgr;

    private IResultListener downloadListener;
    private boolean registAndDownload = false;
    private boolean endedRegist = false;
    /**
     * Rank per record type, written only when a download packet for that type arrives; a type has
     * no entry until then.
     */
    private Map<Integer, Integer> myRecords = new HashMap<Integer, Integer>();

    /**
     * One list per record type, created in the constructor and refilled in place by each download,
     * so a caller holding a list sees it change.
     */
    private Map<Integer, ArrayList<OneRecordData>> recordLists = new HashMap<Integer, ArrayList<OneRecordData>>();

    /**
     * One row of a ranking table; rank comes from the server, not from the row's position in the
     * list.
     */
    public static class OneRecordData {
        public int rank;
        public String name;
        public int score;

        public OneRecordData(int rank, int score, String name) {
            this.rank = rank;
            this.score = score;
            this.name = name;
        }
    }

    /**
     * Returns the live list, not a copy; it is empty until the first download and null after
     * destroy().
     */
    public ArrayList<OneRecordData> getRecordList(int recordType) {
        return recordLists.get(recordType);
    }

    /**
     * Gives -1 when no download has delivered a rank for this type yet, e.g. getMyRank(WEEK_TYPE)
     * before any 71 packet has arrived.
     */
    public int getMyRank(int recordType) {
        Object myRank = myRecords.get(recordType);
        return myRank == null ? -1 : (Integer) myRank;
    }

    /**
     * Filling all three lists here means getRecordList returns a list for every valid type until
     * destroy() runs.
     */
    public RankingMgr() {
        for (int i = 0; i < RECORD_TYPE_COUNT; i++) {
            recordLists.put(i, new ArrayList<OneRecordData>(RECORD_MAX_COUNT));
        }
        registerMgr = new RegisterMgr();
        downloadMgr = new DownloadMgr();
    }

    /**
     * The instance cannot be used afterwards because the managers and recordLists are null; a
     * download callback that arrives later sees recordLists null and only closes its dialog.
     */
    public void destroy() {
        if (downloadMgr != null) {
            downloadMgr.destroy();
            downloadMgr = null;
        }
        if (registerMgr != null) {
            registerMgr.destroy();
            registerMgr = null;
        }
        if (recordLists != null) {
            for (int i = 0; i < RECORD_TYPE_COUNT; i++) {
                recordLists.get(i).clear();
            }
            recordLists.clear();
            recordLists = null;
        }
    }

    /**
     * Must be called repeatedly after registAndDownload: the download starts on the first call
     * after the register step has reported a result, and both flags are cleared first so it starts
     * only once.
     */
    public void proc() {
        if (registAndDownload && endedRegist) {
            registAndDownload = false;
            endedRegist = false;
            downloadMgr.start(downloadListener);
        }
    }

    public void registOnly(IResultListener listener) {
        registerMgr.start(listener);
    }

    public void downloadOnly(IResultListener listener) {
        downloadMgr.start(listener);
    }

    /**
     * The caller's listener is kept for the download and never sees the register result; the
     * register step's own listener just sets endedRegist, whether the code is 0 or 1, so a failed
     * registration still leads to a download on the next proc().
     */
    public void registAndDownload(IResultListener listener) {
        downloadListener = listener;
        registAndDownload = true;
        registerMgr.start(new IResultListener() {

            @Override
            public void onResult(int resultCode) {
                endedRegist = true;
            }
        });
    }

    /**
     * Requests all three ranking tables over one connection and stores whatever 70, 71 and 72
     * packets come back.
     */
    public class DownloadMgr extends MgrBase {
        @Override
        protected void sendPacket() {
            GameMgr gameMgr = GameMgr.instance();
            String senderPhoneNumber = gameMgr.getExternalMgr().securityEncoderPhoneNumber();
            // With no encoded number the request ends without any onResult call: only connecting
            // is cleared, so the listener hears nothing.
            if (senderPhoneNumber == null) {
                SimpleDialogMaker.showSimpleConfirmDialog("USIM 확인이 필요 합니다.");
                endFinal();
            } else {
                PacketReqOneMinuteRanking sPacket =
                        new PacketReqOneMinuteRanking(senderPhoneNumber);

                GASimpleConnection.BaseData baseData = new GASimpleConnection.BaseData();
                try {
                    baseData.ip = InetAddress.getByName(GameDefine.Network.getIpPeltariaServer());
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                // Both managers connect to the same fixed port.
                baseData.port = 11011;
                baseData.type = GameMgr.instance().getExternalMgr().networkMobileType();
                baseData.sendPacket = sPacket;
                baseData.phoneNumber = senderPhoneNumber;
                baseData.listener = new GASimpleConnection.DoConnected() {

                    //모든 결과 처리 후 처리하는 공통 처리
                    private void end() {
                        GameCommonUtil.closeProgressDialog();
                        endFinal();
                    }

                    // Packets are handled in queue order and a failure does not stop the loop, so
                    // later tables are still stored. Example: a 250 with code 3 followed by a 70
                    // shows the message, calls endFail, still fills the day list, and skips
                    // endSuccess. An empty queue leaves success true and reports success.
                    @Override
                    public void onEnd(Queue<GAReceivePacketBase> packetQueue) {
                        // recordLists is null once destroy() has run and getRecordList would then
                        // return null, so only the cleanup runs.
                        if (recordLists == null) {
                            end();
                            return;
                        }
                        boolean success = true;
                        while (!packetQueue.isEmpty()) {
                            GAReceivePacketBase rPacket = packetQueue.poll();
                            if (rPacket != null) {
                                switch (rPacket.getOPCode()) {
                                    case 250: {
                                        GAReceivePacketResponse rcvPacket =
                                                (GAReceivePacketResponse) rPacket;
                                        switch (rcvPacket.getResponseCode()) {
                                            case 0:
                                                break;
                                            default:
                                                SimpleDialogMaker.showSimpleConfirmDialog(
                                                        rcvPacket.getResponseMsg());
                                                endFail();
                                                success = false;
                                                break;
                                        }

                                        break;
                                    }
                                    case 70: {
                                        PacketRevOneMinuteRankingDay rcvPacket =
                                                (PacketRevOneMinuteRankingDay) rPacket;
                                        int myRank = rcvPacket.getMyRank();
                                        myRecords.put(DAY_TYPE, myRank);
                                        // len bounds the reads from all three arrays, so each must
                                        // hold at least len entries; the list is cleared first so
                                        // rows from the previous download do not remain.
                                        int len = rcvPacket.getHighRankCount();
                                        int[] highRankNumber = rcvPacket.getHighRankNumber();
                                        String[] highRankPhone = rcvPacket.getHighRankPhone();
                                        int[] highRankScore = rcvPacket.getHighRankScore();
                                        ArrayList<OneRecordData> records = getRecordList(DAY_TYPE);
                                        records.clear();
                                        for (int i = 0; i < len; i++) {
                                            // The name field receives the packet's high-rank phone
                                            // strings.
                                            records.add(new OneRecordData(highRankNumber[i],
                                                    highRankScore[i], highRankPhone[i]));
                                        }
                                        break;
                                    }
                                    case 71: {
                                        PacketRevOneMinuteRankingWeek rcvPacket =
                                                (PacketRevOneMinuteRankingWeek) rPacket;
                                        int myRank = rcvPacket.getMyRank();
                                        myRecords.put(WEEK_TYPE, myRank);
                                        int len = rcvPacket.getHighRankCount();
                                        int[] highRankNumber = rcvPacket.getHighRankNumber();
                                        String[] highRankPhone = rcvPacket.getHighRankPhone();
                                        int[] highRankScore = rcvPacket.getHighRankScore();
                                        ArrayList<OneRecordData> records = getRecordList(WEEK_TYPE);
                                        records.clear();
                                        for (int i = 0; i < len; i++) {
                                            records.add(new OneRecordData(highRankNumber[i],
                                                    highRankScore[i], highRankPhone[i]));
                                        }
                                        break;
                                    }
                                    case 72: {
                                        PacketRevOneMinuteRankingHigh rcvPacket =
                                                (PacketRevOneMinuteRankingHigh) rPacket;
                                        int myRank = rcvPacket.getMyRank();
                                        myRecords.put(ALL_TYPE, myRank);
                                        int len = rcvPacket.getHighRankCount();
                                        int[] highRankNumber = rcvPacket.getHighRankNumber();
                                        String[] highRankPhone = rcvPacket.getHighRankPhone();
                                        int[] highRankScore = rcvPacket.getHighRankScore();
                                        ArrayList<OneRecordData> records = getRecordList(ALL_TYPE);
                                        records.clear();
                                        for (int i = 0; i < len; i++) {
                                            records.add(new OneRecordData(highRankNumber[i],
                                                    highRankScore[i], highRankPhone[i]));
                                        }
                                        break;
                                    }
                                    default:
                                        SimpleDialogMaker.showSimpleConfirmDialog(String.format("알수 없는 OP 코드입니다. opCode : %d", rPacket.getOPCode()));
                                        endFail();
                                        success = false;
                                        break;
                                }
                            }
                        }
                        // Reached with success only if no 250 failure and no unknown opcode was
                        // seen; each failure has already called endFail, so two failures give two
                        // onResult(1) calls.
                        if (success) {
                            endSuccess();
                        }
                        // Runs on every path through onEnd, closing the progress dialog and
                        // clearing connecting so start() can be called again.
                        end();
                    }

                    @Override
                    public void onFail(int resultCode, String errMsg, Object sendObject) {
                        endFail();
                        end();
                    }

                    @Override
                    public boolean isRunning(GAReceivePacketBase packet) {
                        return packet.getOPCode() == 250;
                    }

                    @Override
                    public GAReceivePacketBase makePacket(LittleEndianDataInputStream is) throws IOException {
                        is.readUnsignedShort();
                        GACommonHeader hd = new GACommonHeader();
                        hd.in(is);
                        int opCode = is.readUnsignedByte();

                        GAReceivePacketBase base = null;
                        switch (opCode) {
                            case 250: {
                                GAReceivePacketResponse response = new GAReceivePacketResponse();
                                response.in(is);
                                base = response;
                                break;
                            }
                            case 70: {
                                PacketRevOneMinuteRankingDay day = new PacketRevOneMinuteRankingDay();
                                day.in(is);
                                base = day;
                                break;
                            }
                            case 71: {
                                PacketRevOneMinuteRankingWeek week = new PacketRevOneMinuteRankingWeek();
                                week.in(is);
                                base = week;
                                break;
                            }
                            case 72: {
                                PacketRevOneMinuteRankingHigh high = new PacketRevOneMinuteRankingHigh();
                                high.in(is);
                                base = high;
                                break;
                            }
                            // Unknown opcodes throw instead of returning null; the failure reaches
                            // the listener afterwards through onFail.
                            default:
                                throw new IOException(String.format("PacketReqOneMinuteRanking - GASimpleConnection.DoConnect.makePacket : wrong op code, code is %d", opCode));
                        }
                        return base;
                    }
                };

                // The connection object is created and not kept; the callbacks above are its only
                // link back to this manager.
                new GASimpleConnection(baseData);
                GameCommonUtil.openProgressDialog("랭킹 등록", "랭킹 등록 중");
            }
        }
    }

    /**
     * Sends the stored day, week and all-time scores of the one-minute mode and reports the
     * server's 250 response code.
     */
    public class RegisterMgr extends MgrBase {
        @Override
        protected void sendPacket() {
            GameMgr gameMgr = GameMgr.instance();
            String senderPhoneNumber = gameMgr.getExternalMgr().securityEncoderPhoneNumber();
            // As in the download, a missing number clears connecting without calling the listener,
            // so a pending registAndDownload never sets endedRegist and proc() does not start the
            // download.
            if (senderPhoneNumber == null) {
                SimpleDialogMaker.showSimpleConfirmDialog("USIM 확인이 필요 합니다.");
                endFinal();
            } else {
                // Scores are read at send time, so the upload carries whatever the game data holds
                // when start() is called.
                int scoreDay = gameMgr.getGameDataMgr().getOneMinute().getDayScore();
                int scoreWeek = gameMgr.getGameDataMgr().getOneMinute().getWeekScore();
                int scoreHight = gameMgr.getGameDataMgr().getOneMinute().getAllScore();
                PacketReqRegistOneMinuteRanking sPacket =
                        new PacketReqRegistOneMinuteRanking(senderPhoneNumber, scoreDay, scoreWeek,
                                scoreHight);

                GASimpleConnection.BaseData baseData = new GASimpleConnection.BaseData();
                try {
                    baseData.ip = InetAddress.getByName(GameDefine.Network.getIpPeltariaServer());
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                baseData.port = 11011;
                baseData.type = GameMgr.instance().getExternalMgr().networkMobileType();
                baseData.sendPacket = sPacket;
                baseData.phoneNumber = senderPhoneNumber;
                baseData.listener = new GASimpleConnection.DoConnected() {

                    //모든 결과 처리 후 처리하는 공통 처리
                    private void end() {
                        GameCommonUtil.closeProgressDialog();
                        endFinal();
                    }

                    @Override
                    public void onFail(int resultCode, String errMsg, Object sendObject) {
                        // Unlike the download, the message is shown here. A failure is reported,
                        // so a pending registAndDownload is released by this failure.
                        SimpleDialogMaker.showSimpleConfirmDialog(errMsg);
                        endFail();
                        end();
                    }

                    @Override
                    public boolean isRunning(GAReceivePacketBase packet) {
                        // Also returns false for a null packet.
                        return packet != null && packet.getOPCode() != 250;
                    }

                    @Override
                    public GAReceivePacketBase makePacket(LittleEndianDataInputStream is)
                            throws IOException {
                        // Same framing as the download parser, but only opcode 250 is accepted.
                        is.readUnsignedShort();
                        GACommonHeader hd = new GACommonHeader();
                        hd.in(is);
                        int opCode = is.readUnsignedByte();

                        GAReceivePacketBase base = null;
                        switch (opCode) {
                            case 250: {
                                GAReceivePacketResponse response = new GAReceivePacketResponse();
                                response.in(is);
                                base = response;
                                break;
                            }
                            default:
                                // The listener gets a failure here, and a second one through
                                // onFail.
                                endFail();
                                throw new IOException(String.format(
                                        "PacketReqRegistNormalRanking - GASimpleConnection.DoConnect.makePacket : wrong op code, code is %d",
                                        opCode));
                        }
                        return base;
                    }

                    // Only a 250 with code 0 reports success; a nonzero code shows its message and
                    // reports failure, and an unknown opcode only shows a message. If the queue is
                    // empty or holds only unknown opcodes, the listener gets no result at all.
                    @Override
                    public void onEnd(Queue<GAReceivePacketBase> packetQueue) {
                        try {
                            while (!packetQueue.isEmpty()) {
                                GAReceivePacketBase rPacket = packetQueue.poll();
                                if (rPacket != null) {
                                    switch (rPacket.getOPCode()) {
                                        case 250: {
                                            GAReceivePacketResponse rcvPacket =
                                                    (GAReceivePacketResponse) rPacket;
                                            switch (rcvPacket.getResponseCode()) {
                                                case 0:
                                                    endSuccess();
                                                    break;
                                                default:
                                                    SimpleDialogMaker
                                                            .showSimpleConfirmDialog(rcvPacket.getResponseMsg());
                                                    endFail();
                                                    break;
                                            }
                                            break;
                                        }
                                        default:
                                            SimpleDialogMaker.showSimpleConfirmDialog(String.format("알수 없는 OP 코드입니다. opCode : %d", rPacket.getOPCode()));
                                            break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            endFail();
                        } finally {
                            end();
                        }
                    }
                };

                new GASimpleConnection(baseData);
                GameCommonUtil.openProgressDialog("랭킹 등록", "랭킹 등록 중");
            }
        }
    }

    /**
     * One request at a time: start() sets connecting, the subclass's sendPacket() builds the
     * connection, and the subclasses clear the flag through endFinal() to allow the next start().
     * extData is only ever cleared, in destroy().
     */
    public abstract class MgrBase {
        protected IResultListener listener;
        protected Object extData;
        protected boolean connecting = false;

        public boolean isConnecting() {
            return connecting;
        }

        /**
         * connecting is left as it is, so a request still marked as running keeps start()
         * returning false.
         */
        public void destroy() {
            listener = null;
            extData = null;
        }

        /**
         * Returns false and keeps the old listener if a request is already running; otherwise the
         * listener is replaced before sendPacket(), so results reported during sending reach the
         * new one.
         */
        public boolean start(IResultListener listener) {
            if (connecting) {
                return false;
            }
            connecting = true;
            setListener(listener);

            sendPacket();
            return true;
        }

        protected abstract void sendPacket();

        protected void setListener(IResultListener listener) {
            this.listener = listener;
        }

        /**
         * Code 0 means success and 1 means failure; with no listener both calls do nothing.
         */
        protected void endSuccess() {
            if (listener != null) {
                listener.onResult(0);
            }
        }

        protected void endFail() {
            if (listener != null) {
                listener.onResult(1);
            }
        }

        /**
         * Clearing connecting is all that ends a request; it neither calls the listener nor closes
         * any dialog.
         */
        protected void endFinal() {
            connecting = false;
        }
    }
}

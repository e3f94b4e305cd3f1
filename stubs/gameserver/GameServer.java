/*
 * Stand-in for the game's server: the TCP service on port 11011 (notice, one-minute ranking,
 * cookie gifts) and the HTTP host of the notice banner images. It listens on 127.0.0.1 only and
 * keeps its state in memory. Point the game at it with -Dgame.server.host=127.0.0.1 and
 * -Dnotice.image.url=http://127.0.0.1:<httpPort>/notice/ .
 */
package gameserver;

import com.peltaria.galib.network.GACommonHeader;
import com.peltaria.galib.network.GANetworkDefine;
import com.peltaria.galib.notice.GANoticeDefine.NoticeType;
import com.peltaria.galib.util.LittleEndianDataInputStream;
import com.peltaria.galib.util.LittleEndianOutputStream;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class GameServer {

	private static final Charset EUC_KR = Charset.forName("EUC-KR");
	/** Entries per ranking list, and gifts per reply, so that one reply stays within 4096 bytes. */
	private static final int MAX_LIST = 50;

	/** The one notice served; text null means no notice. */
	private final int noticeId;
	private final String noticeText;
	private final int noticeReward;
	private final String noticeLink;

	/** Day, week and all-time scores by plain phone number. */
	private final Map<String, int[]> scores = new HashMap<>();
	/** Pending gifts by the receiver's plain phone number. Only the accept thread touches these. */
	private final Map<String, List<Gift>> gifts = new HashMap<>();
	private int lastPresentNumber;

	private ServerSocket server;
	private HttpServer http;

	private static class Gift {
		int senderType;
		String sender;
		int presentNumber;
		int count;
	}

	/** A server without a notice. */
	public GameServer() {
		this(0, null, 0, null);
	}

	/**
	 * A server with one normal notice. The text is the popup content: one line, formatted by the
	 * game with the reward as its one integer argument (e.g. "%d 쿠키를 드립니다").
	 */
	public GameServer(int noticeId, String noticeText, int noticeReward, String noticeLink) {
		this.noticeId = noticeId;
		this.noticeText = noticeText;
		this.noticeReward = noticeReward;
		this.noticeLink = noticeLink;
	}

	/** Listens on 127.0.0.1: port for the game (0 picks a free one), httpPort for the images. */
	public void start(int port, int httpPort) throws IOException {
		InetAddress loopback = InetAddress.getByName("127.0.0.1");
		server = new ServerSocket(port, 50, loopback);
		http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
		http.createContext("/notice/", exchange -> {
			byte[] png = exchange.getRequestURI().getPath().equals("/notice/" + noticeId + ".png") && noticeText != null
					? banner() : null;
			exchange.sendResponseHeaders(png != null ? 200 : 404, png != null ? png.length : -1);
			if (png != null) {
				exchange.getResponseBody().write(png);
			}
			exchange.close();
		});
		http.start();
		final ServerSocket listening = server;
		Thread thread = new Thread(() -> {
			while (!listening.isClosed()) {
				try (Socket socket = listening.accept()) {
					socket.setSoTimeout(15000);
					serve(socket);
				} catch (IOException e) {
					if (!listening.isClosed()) {
						e.printStackTrace();
					}
				}
			}
		}, "GameServer");
		thread.setDaemon(true);
		thread.start();
	}

	public int getPort() {
		return server.getLocalPort();
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		try {
			server.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		http.stop(0);
	}

	/** One connection: the 135-byte init packet, one request frame, one reply in one write. */
	private void serve(Socket socket) throws IOException {
		DataInputStream raw = new DataInputStream(socket.getInputStream());
		LittleEndianDataInputStream in = new LittleEndianDataInputStream(raw);
		byte[] init = new byte[135];
		raw.readFully(init);
		int type = init[120] & 0xff;

		in.readUnsignedShort();
		GACommonHeader header = new GACommonHeader();
		header.in(in);
		int opCode = in.readUnsignedByte();

		Reply reply = new Reply(header);
		switch (opCode) {
		case 0x49: notice(in, reply); break;
		case 0x44: registRanking(raw, in, type, reply); break;
		case 0x45: downloadRanking(raw, type, reply); break;
		case 0x1e: giftCookie(raw, in, type, reply); break;
		case 0x1f: takeCookie(raw, type, reply); break;
		default: reply.response(1, "unknown op code " + opCode); break;
		}
		OutputStream out = socket.getOutputStream();
		out.write(reply.bytes.toByteArray());
		out.flush();
	}

	/**
	 * The client's last notice id comes in. The same id gets type 0, which the game reads as
	 * "keep what you have" (re-sending would reset its view count and reward flag).
	 */
	private void notice(LittleEndianDataInputStream in, Reply reply) throws IOException {
		int lastId = in.readInt();
		in.readUnsignedByte();	// os type
		LittleEndianOutputStream body = reply.begin(0x49);
		if (noticeText == null) {
			body.writeByte(NoticeType.CLEAR);
			body.writeInt(lastId);
		} else if (lastId == noticeId) {
			body.writeByte(NoticeType.NONE);
		} else {
			body.writeByte(NoticeType.NORMAL);
			body.writeInt(noticeId);
			byte[] link = noticeLink == null ? new byte[0] : noticeLink.getBytes(EUC_KR);
			body.writeByte(link.length);
			body.write(link);
			body.writeShort(noticeReward);
			body.writeByte(1);		// frequency: every time
			body.writeByte(255);	// max views
			byte[] text = noticeText.getBytes(EUC_KR);
			body.writeShort(text.length);
			body.write(text);
		}
		reply.end();
	}

	/** Body: 12-byte phone block, 4-byte country block, day, week and all-time scores. */
	private void registRanking(DataInputStream raw, LittleEndianDataInputStream in, int type, Reply reply) throws IOException {
		String phone = readPhoneBlock(raw, type);
		raw.readFully(new byte[4]);
		int[] score = { in.readInt(), in.readInt(), in.readInt() };
		scores.put(phone, score);
		reply.response(0, "");
	}

	/** Body: 12-byte phone block, 4-byte country block. Answers 250, then day, week, all (0x46-0x48). */
	private void downloadRanking(DataInputStream raw, int type, Reply reply) throws IOException {
		String phone = readPhoneBlock(raw, type);
		raw.readFully(new byte[4]);
		reply.response(0, "");
		for (int kind = 0; kind < 3; kind++) {
			final int k = kind;
			// Every registered player is listed, as the game registers before it downloads.
			List<Map.Entry<String, int[]>> ranked = new ArrayList<>(scores.entrySet());
			ranked.sort((a, b) -> Integer.compare(b.getValue()[k], a.getValue()[k]));
			int myRank = 0;
			for (int i = 0; i < ranked.size(); i++) {
				if (ranked.get(i).getKey().equals(phone)) {
					myRank = i + 1;
				}
			}
			int n = Math.min(ranked.size(), MAX_LIST);
			LittleEndianOutputStream body = reply.begin(0x46 + kind);
			body.writeInt(myRank);
			body.writeByte(n);
			for (int i = 0; i < n; i++) {
				String p = ranked.get(i).getKey();
				byte[] name = p.substring(Math.max(0, p.length() - 4)).getBytes(EUC_KR);
				body.writeInt(i + 1);
				body.writeByte(name.length);
				body.write(name);
				body.writeInt(ranked.get(i).getValue()[k]);
			}
			reply.end();
		}
	}

	/** Body: sender block, receiver block (plain digits), count; 28 bytes, as the header size says. */
	private void giftCookie(DataInputStream raw, LittleEndianDataInputStream in, int type, Reply reply) throws IOException {
		String sender = readPhoneBlock(raw, type);
		String receiver = readPhoneBlock(raw, 0);
		int count = in.readInt();
		if (count <= 0 || receiver.isEmpty()) {
			reply.response(1, "잘못된 선물 요청입니다.");
			return;
		}
		Gift gift = new Gift();
		gift.senderType = type;
		gift.sender = sender;
		gift.count = count;
		gift.presentNumber = ++lastPresentNumber;
		gifts.computeIfAbsent(receiver, r -> new ArrayList<>()).add(gift);
		reply.response(0, "");
	}

	/** Body: u8 length and the sender's number. Answers its pending gifts as 0x1f packets, then 250. */
	private void takeCookie(DataInputStream raw, int type, Reply reply) throws IOException {
		byte[] phone = new byte[raw.readUnsignedByte()];
		raw.readFully(phone);
		List<Gift> taken = new ArrayList<>();
		List<Gift> pending = gifts.getOrDefault(decode(phone, phone.length, type), new ArrayList<>());
		while (!pending.isEmpty() && taken.size() < MAX_LIST) {
			taken.add(pending.remove(0));
		}
		for (Gift gift : taken) {
			LittleEndianOutputStream body = reply.begin(0x1f);
			body.writeByte(gift.senderType);
			byte[] sender = encode(gift.sender, type);
			body.writeByte(sender.length);
			body.write(sender);
			body.writeInt(gift.presentNumber);
			body.writeInt(gift.count);
			byte[] msg = String.format("%s님이 쿠키 %d개를 선물했습니다.", gift.sender, gift.count).getBytes(EUC_KR);
			body.writeByte(msg.length);
			body.write(msg);
			reply.end();
		}
		reply.response(0, "");
	}

	/** u8 length and 11 bytes; Olleh (mobile type 25) numbers are shifted by PHONE_NUMBER_ADD. */
	private static String readPhoneBlock(DataInputStream raw, int type) throws IOException {
		byte[] block = new byte[12];
		raw.readFully(block);
		byte[] phone = new byte[Math.min(block[0] & 0xff, 11)];
		System.arraycopy(block, 1, phone, 0, phone.length);
		return decode(phone, phone.length, type);
	}

	private static String decode(byte[] phone, int len, int type) {
		byte[] plain = new byte[len];
		for (int i = 0; i < len; i++) {
			plain[i] = (byte) (type == GANetworkDefine.MobileType.MBTY_KTF_ANDROID
					? phone[i] - GANetworkDefine.Security.PHONE_NUMBER_ADD : phone[i]);
		}
		return new String(plain, EUC_KR);
	}

	private static byte[] encode(String phone, int type) {
		byte[] bytes = phone.getBytes(EUC_KR);
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] += type == GANetworkDefine.MobileType.MBTY_KTF_ANDROID ? GANetworkDefine.Security.PHONE_NUMBER_ADD : 0;
		}
		return bytes;
	}

	/** A 480x80 banner. */
	private static byte[] banner() throws IOException {
		BufferedImage image = new BufferedImage(480, 80, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new Color(0x30, 0x60, 0xc0));
		g.fillRect(0, 0, 480, 80);
		g.setColor(Color.WHITE);
		g.drawRect(4, 4, 471, 71);
		g.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		return png.toByteArray();
	}

	/** Reply frames: u16 frame size | header | u8 op code | body, gathered for one write. */
	private static class Reply {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		final GACommonHeader header;
		ByteArrayOutputStream body;
		int opCode;

		Reply(GACommonHeader request) {
			header = new GACommonHeader(request.getServiceCode(), GANetworkDefine.CommonHeader.Type.PRTC_TYPE_TRX,
					GANetworkDefine.CommonHeader.CMD.PRTC_CMD_RESPONSE, request.getSubCmd(), request.getGameID());
		}

		LittleEndianOutputStream begin(int opCode) {
			this.opCode = opCode;
			body = new ByteArrayOutputStream();
			return new LittleEndianOutputStream(body);
		}

		void end() throws IOException {
			LittleEndianOutputStream out = new LittleEndianOutputStream(bytes);
			out.writeShort(2 + GACommonHeader.SIZE + 1 + body.size());
			header.out(out);
			out.writeByte(opCode);
			out.write(body.toByteArray());
		}

		/** Op code 250: i32 code, u16 length, EUC-KR message. */
		void response(int code, String msg) throws IOException {
			LittleEndianOutputStream out = begin(GANetworkDefine.OpCode.OPC_GAMES_RESPONSE);
			byte[] text = msg.getBytes(EUC_KR);
			out.writeInt(code);
			out.writeShort(text.length);
			out.write(text);
			end();
		}
	}

	/** Args: port httpPort [noticeId text reward [link]]. The HTTP server's thread keeps it running until killed. */
	public static void main(String[] args) throws IOException {
		if (args.length != 2 && args.length != 5 && args.length != 6) {
			System.err.println("usage: GameServer port httpPort [noticeId text reward [link]]");
			System.exit(2);
		}
		GameServer server = args.length == 2 ? new GameServer()
				: new GameServer(Integer.parseInt(args[2]), args[3], Integer.parseInt(args[4]), args.length == 6 ? args[5] : null);
		server.start(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
		System.out.println("-Dgame.server.host=127.0.0.1 -Dnotice.image.url=http://127.0.0.1:" + server.getHttpPort() + "/notice/");
	}
}

package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Files:
 * <ul>
 * <li>GET docs/getmyfile/&lt;name&gt;: an uploaded file, else a file from the "files" directory next
 * to the seed, else (for names like icon_x.png, logo.png, avatar_x.png) a small generated PNG.</li>
 * <li>POST docs/upload?username&amp;date&amp;doctype[&amp;title&amp;formfield&amp;project_code]: stores the
 * file (multipart/form-data, first part with a file name; or the raw body) and answers
 * {"status":"success","data":{"doc":{"file":{"filename":…}}}}.</li>
 * </ul>
 */
final class DocEndpoints {
    static final Pattern GENERATED_IMAGE = Pattern.compile("(icon|logo|avatar)[A-Za-z0-9_-]*\\.png");
    static final Pattern MULTIPART_BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    static final Pattern PART_FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    static final Pattern PART_CONTENT_TYPE = Pattern.compile("(?im)^content-type:\\s*([^\\r\\n;]+)");

    private final StubServer server;
    private final AtomicInteger uploadCounter = new AtomicInteger();

    private DocEndpoints(StubServer server) {
        this.server = server;
    }

    static void register(StubServer server) {
        DocEndpoints e = new DocEndpoints(server);
        server.routePrefix("GET", "docs/getmyfile/", e::getMyFile)
              .route("POST", "docs/upload", e::upload);
    }

    Reply getMyFile(Request req) throws Exception {
        String name = req.rest;
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.contains(".."))
            return Reply.error(404, "File not found: " + name);
        Path uploaded = server.uploadDir().resolve(name);
        if (Files.isRegularFile(uploaded))
            return Reply.bytes(contentTypeOf(name), Files.readAllBytes(uploaded));
        if (server.filesDir() != null) {
            Path fixed = server.filesDir().resolve(name);
            if (Files.isRegularFile(fixed))
                return Reply.bytes(contentTypeOf(name), Files.readAllBytes(fixed));
        }
        if (GENERATED_IMAGE.matcher(name).matches())
            return Reply.bytes("image/png", Png.icon(name));
        return Reply.error(404, "File not found: " + name);
    }

    Reply upload(Request req) throws Exception {
        String username = req.param("username");
        if (server.users().find(username) == null)
            return Reply.error("User '" + username + "' is not registered");

        byte[] content = req.body;
        String originalName = req.param("filename");
        String partType = null;
        String contentType = req.header("Content-Type");
        if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            Matcher m = MULTIPART_BOUNDARY.matcher(contentType);
            if (!m.find())
                return Reply.error(400, "Multipart upload without boundary");
            Part part = firstFilePart(req.body, m.group(1) != null ? m.group(1) : m.group(2));
            if (part == null)
                return Reply.error("No file received");
            content = part.content;
            if (part.filename != null)
                originalName = part.filename;
            partType = part.contentType;
        } else if (contentType != null) {
            partType = contentType;
        }
        if (content.length == 0)
            return Reply.error("No file received");

        String doctype = req.param("doctype").isEmpty() ? "doc" : req.param("doctype");
        String storedName = safe(doctype) + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + "_" + uploadCounter.incrementAndGet() + "." + extensionOf(originalName, partType);
        Files.write(server.uploadDir().resolve(storedName), content);

        JsonObject file = new JsonObject();
        file.addProperty("filename", storedName);
        file.addProperty("originalname", originalName);
        file.addProperty("size", content.length);
        file.addProperty("url", StubServer.BASE_PLACEHOLDER + "docs/getmyfile/" + storedName);
        JsonObject doc = new JsonObject();
        doc.add("file", file);
        doc.addProperty("doctype", doctype);
        doc.addProperty("username", username);
        doc.addProperty("title", req.param("title"));
        doc.addProperty("formfield", req.param("formfield"));
        JsonObject data = new JsonObject();
        data.add("doc", doc);
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.addProperty("msg", "File uploaded");
        reply.add("data", data);
        return Reply.json(reply);
    }

    /** One part of a multipart body. */
    static final class Part {
        String filename;
        String contentType;
        byte[] content;
    }

    /**
     * The first part that carries a file name, else the first part; null when there is none.
     */
    static Part firstFilePart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Part first = null;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-')
                break; // closing delimiter
            headerStart = skipLineBreak(body, headerStart);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0)
                break;
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0)
                break;
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n')
                contentEnd -= 2;

            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            Part part = new Part();
            Matcher fn = PART_FILENAME.matcher(headers);
            part.filename = fn.find() ? fn.group(1) : null;
            Matcher ct = PART_CONTENT_TYPE.matcher(headers);
            part.contentType = ct.find() ? ct.group(1).trim() : null;
            part.content = new byte[Math.max(0, contentEnd - (headerEnd + 4))];
            System.arraycopy(body, headerEnd + 4, part.content, 0, part.content.length);

            if (part.filename != null)
                return part;
            if (first == null)
                first = part;
            start = next;
        }
        return first;
    }

    private static int skipLineBreak(byte[] body, int i) {
        if (i < body.length && body[i] == '\r')
            i++;
        if (i < body.length && body[i] == '\n')
            i++;
        return i;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j])
                    continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String safe(String s) {
        String cleaned = s.replaceAll("[^A-Za-z0-9]+", "_").toLowerCase(Locale.ROOT);
        return cleaned.isEmpty() ? "doc" : cleaned;
    }

    /** Extension from the original file name, else from the content type, else "bin". */
    static String extensionOf(String originalName, String contentType) {
        if (originalName != null) {
            int dot = originalName.lastIndexOf('.');
            if (dot >= 0 && dot < originalName.length() - 1) {
                String ext = originalName.substring(dot + 1).toLowerCase(Locale.ROOT);
                if (ext.matches("[a-z0-9]{1,5}"))
                    return ext;
            }
        }
        if (contentType != null) {
            String t = contentType.toLowerCase(Locale.ROOT);
            if (t.startsWith("image/png")) return "png";
            if (t.startsWith("image/jpeg") || t.startsWith("image/jpg")) return "jpg";
            if (t.startsWith("video/mp4")) return "mp4";
            if (t.startsWith("audio/mp4") || t.startsWith("audio/m4a")) return "m4a";
            if (t.startsWith("audio/3gpp")) return "3gp";
            if (t.startsWith("application/pdf")) return "pdf";
        }
        return "bin";
    }

    static String contentTypeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".m4a")) return "audio/mp4";
        if (n.endsWith(".3gp")) return "audio/3gpp";
        if (n.endsWith(".json")) return "application/json";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }
}

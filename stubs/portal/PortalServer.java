// Stand-in: replaces the app's web service (the portal) for runs and tests here; state in memory, seeded from seed.json.
package portal;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PortalServer {

    static final String API = "/api/Ws_controller/";
    static final DateTimeFormatter DF = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final List<String> FIELDS = Arrays.asList("custom_search", "location", "job_role", "industry_id", "gender",
            "career_level", "monthly_salary", "company_type", "job_title", "functional_area", "degree", "posted_by", "company_id");

    static class User { String id, fname, lname, email, password, country, phonecode, phone, pic, job_emails, subscription_emails; }
    static class Company { String id, name, city, state, country, website, type, email, mobile, address1, address2, employees, industry, summary, logo; }
    static class Job { String id, company, title, role, industry, level, area, degree, gender, salary, posted_by, city, state, country, date, featured, rating, status, currency, experience, emp_type, emp_status, desc; }
    static class Alert { String alert_id, user_id, title, recurrence, next_date, date; Map<String, List<String>> criteria = new TreeMap<>(); }
    static class Reply { String message_id, sender_id, receiver_id, message, date, user_type; }
    static class Msg { String id, user, sender, company, subject, message, date, alert; int unread; boolean closed; List<Reply> replies = new ArrayList<>(); }
    static class Letter { String id_cover_letter, user_id, cover_letter_text, type, date, cover_letter_title; }
    static class Resume { String id_resume, user_id, resume_title, resume_file, date, publish; }
    static class Applied { String user, job, date, letter, resume; }
    static class Data {
        List<User> users; List<Company> companies; List<Job> jobs; List<Alert> alerts = new ArrayList<>();
        List<Msg> messages = new ArrayList<>(); List<Letter> letters = new ArrayList<>(); List<Resume> resumes = new ArrayList<>();
        List<Applied> applied = new ArrayList<>(); List<String> likes = new ArrayList<>(); Map<String, String> saved = new LinkedHashMap<>();
        Map<String, String> spam = new HashMap<>(), roles, industries, levels, areas, degrees;
        List<String> gender, salary, posted_by; List<Map<String, String>> countries;
    }

    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;
    private Data d;
    private int seq;

    public static PortalServer start(int port) {
        PortalServer s = new PortalServer();
        s.reset();
        try {
            s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.executor = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "portal"); t.setDaemon(true); return t; });
        s.server.setExecutor(s.executor);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String root() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void reset() {
        d = gson.fromJson(new InputStreamReader(PortalServer.class.getResourceAsStream("/portal/seed.json"), StandardCharsets.UTF_8), Data.class);
        seq = 1000;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).root());
    }

    private void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath();
            String host = x.getRequestHeaders().getFirst("Host");
            String base = host == null ? root() : "http://" + host + "/";
            String type = "application/json; charset=utf-8";
            int code = 200;
            byte[] body;
            // Nothing is read from disk here: any name under this path, known or not, gets a 200
            // with a generated flat 64 by 64 PNG whose colour comes from the name's hash, not a
            // stored upload.
            if (path.startsWith("/uploads/company/")) {
                type = "image/png";
                body = png(path.substring(17));
            } else if (path.startsWith("/uploads/resume/")) {
                Resume r = null;
                synchronized (this) {
                    for (Resume e : d.resumes) if (e.resume_file.equals(path.substring(16))) r = e;
                }
                type = r == null ? "text/plain; charset=utf-8" : "application/pdf";
                code = r == null ? 404 : 200;
                body = r == null ? "Not found".getBytes(StandardCharsets.UTF_8) : pdf(r.resume_title);
            } else {
                Map<String, List<String>> p = new HashMap<>();
                parse(x.getRequestURI().getRawQuery(), p);
                ByteArrayOutputStream in = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = x.getRequestBody().read(buf)) > 0; ) in.write(buf, 0, n);
                parse(in.toString("UTF-8"), p);
                String method = path.startsWith(API) ? path.substring(API.length()).trim() : "";
                Object out;
                try {
                    synchronized (this) {
                        out = call(method, p, base);
                    }
                } catch (Exception e) {
                    out = fail("Server error: " + e);
                }
                body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
            x.getResponseHeaders().set("Content-Type", type);
            x.sendResponseHeaders(code, body.length);
            x.getResponseBody().write(body);
        } finally {
            x.close();
        }
    }

    private static void parse(String s, Map<String, List<String>> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            int b = k.indexOf('[');
            p.computeIfAbsent(b > 0 ? k.substring(0, b) : k, key -> new ArrayList<>()).add(v);
        }
    }

    private Object call(String method, Map<String, List<String>> p, String base) throws Exception {
        User u = user(p.containsKey("userid") ? p(p, "userid") : p(p, "user_id"));
        switch (method) {
            case "login": {
                User l = byEmail(p(p, "email"));
                if (l == null || !l.password.equals(p(p, "password"))) return fail("Invalid email or password");
                return ok("Login successful", m("userid", l.id, "user_id", l.id, "name", l.fname + " " + l.lname,
                        "user_type", "candidate", "message", "Welcome " + l.fname));
            }
            case "forgot_password": {
                User l = byEmail(p(p, "email"));
                if (l == null) return fail("No account found for this email");
                // No mail is sent. The reply only reports success when the address matches a user.
                return ok("Mail sent", msg("Password reset instructions have been sent to " + l.email));
            }
            case "changepass":
                if (u == null) return fail("Please sign in");
                if (!u.password.equals(p(p, "currentpassword"))) return fail("Current password is incorrect");
                if (p(p, "newpassword").isEmpty()) return fail("New password is required");
                u.password = p(p, "newpassword");
                return ok("Password changed", msg("Password changed successfully"));
            case "getprofile":
                if (u == null) return fail("User not found");
                return ok("Profile", m("user_details", m("fname", u.fname, "lname", u.lname, "email", u.email, "country", u.country,
                        "phonecode", u.phonecode, "phone", u.phone, "pic", s(u.pic).isEmpty() ? "" : base + "uploads/company/" + u.pic,
                        "job_emails", u.job_emails, "subscription_emails", u.subscription_emails)));
            case "editprofile":
                if (u == null) return fail("User not found");
                for (String k : new String[]{"fname", "lname", "email", "country", "phonecode", "phone", "job_emails", "subscription_emails"})
                    if (p.containsKey(k)) User.class.getDeclaredField(k).set(u, p(p, k));
                return ok("Profile updated", msg("Profile updated"));
            case "delete_profile_pic":
                if (u == null) return fail("User not found");
                u.pic = "";
                return ok("Profile picture deleted", msg("Profile picture deleted"));
            case "getCountry":
                return ok("Countries", m("countries", d.countries));
            case "keyword_location_search": {
                List<Job> r = new ArrayList<>();
                for (Job j : newest()) if (kw(j, p(p, "keyword").trim()) && place(j, p(p, "city_state").trim())) r.add(j);
                return jobs(r, p, "No jobs found");
            }
            case "getFilterParams": {
                Set<String> cities = new TreeSet<>(), titles = new TreeSet<>(), types = new TreeSet<>();
                for (Job j : d.jobs) { cities.add(j.city); titles.add(j.title); }
                for (Company c : d.companies) types.add(c.type);
                List<Object> locs = new ArrayList<>(), tl = new ArrayList<>();
                for (String c : cities) locs.add(m("location", c));
                for (String t : titles) tl.add(m("job_title", t));
                return ok("Filters", m("job_role", opts(d.roles, "id_job_role", "job_role"), "locations", locs,
                        "company_industries", opts(d.industries, "id_industrie", "industrie"), "gender", d.gender,
                        "career_level", opts(d.levels, "id_careerlevel", "careerlevel"), "monthly_salary", d.salary,
                        "company_type", types, "job_title", tl, "functional_area", opts(d.areas, "id_functional_area", "functional_area"),
                        "degree", opts(d.degrees, "id_degree", "degree"), "posted_by", d.posted_by));
            }
            case "getFilterResults": {
                Map<String, List<String>> c = new TreeMap<>();
                for (String k : FIELDS) if (p.containsKey(k)) c.put(k, new ArrayList<>(new TreeSet<>(p.get(k))));
                if ("1".equals(p(p, "alert")) && u != null) saveAlert(u, c);
                return jobs(match(c), p, "No jobs match these filters");
            }
            case "getJobDetails": {
                Job j = job(p(p, "job_id"));
                if (j == null) return fail("Job not found");
                Company c = co(j);
                String[] sal = j.salary.replace("+", "").split("-");
                String save = u != null && d.saved.containsKey(u.id + ":" + j.id) ? "1" : "0";
                String apply = u != null && applied(u, j) != null ? "1" : "0";
                Map<String, Object> jd = m("id_jobs", j.id, "status", s(j.status, "Active"), "job_title", j.title, "address1", c.address1,
                        "email", c.email, "mobile", c.mobile, "name", c.name, "featured", s(j.featured, "0"), "company_id", c.id,
                        "job_date", j.date, "city", j.city, "state", j.state, "country", j.country, "location", loc(j),
                        "job_role", s(d.roles.get(j.role)), "reference", "REF-" + j.id, "industry_name", s(d.industries.get(j.industry)),
                        "type", c.type, "min_salary", sal[0], "max_salary", sal.length > 1 ? sal[1] : "", "currency", s(j.currency, "INR"),
                        "min_experience", s(j.experience, "0"), "emp_status", s(j.emp_status, "Full Time"), "emp_type", s(j.emp_type, "Permanent"),
                        "functional_area", s(d.areas.get(j.area)), "address2", s(c.address2), "gender", s(j.gender, "Any"),
                        "degree_name", s(d.degrees.get(j.degree)), "career_level", s(d.levels.get(j.level)),
                        "job_purpose", "<p>Join " + c.name + " as " + j.title + ".</p>", "job_cleaned_description", desc(j),
                        "job_status", Collections.singletonList(m("save", save, "apply", apply, "share", "0")));
                return ok("Job details", m("job_data", jd, "spam_status", u != null && d.spam.containsKey(u.id + ":j:" + j.id) ? 1 : 0));
            }
            case "savejobapplication": {
                Job j = job(p(p, "job_id"));
                if (u == null) return fail("Please sign in to save jobs");
                if (j == null) return fail("Job not found");
                if (d.saved.containsKey(u.id + ":" + j.id)) return ok("Job already saved", msg("Job already saved"));
                d.saved.put(u.id + ":" + j.id, now(0));
                return ok("Job saved", msg("Job saved successfully"));
            }
            case "applyJob": {
                Job j = job(p(p, "job_id"));
                if (u == null) return fail("Please sign in to apply");
                if (j == null) return fail("Job not found");
                if (applied(u, j) != null) return fail("You have already applied for this job");
                Applied a = new Applied();
                a.user = u.id;
                a.job = j.id;
                a.date = now(0);
                if (!p(p, "resume_id").isEmpty()) {
                    for (Resume r : d.resumes) if (r.user_id.equals(u.id) && r.id_resume.equals(p(p, "resume_id"))) a.resume = r.id_resume;
                    if (a.resume == null) return fail("Resume not found");
                }
                if (!p(p, "cover_letter_id").isEmpty()) {
                    for (Letter l : d.letters) if (l.user_id.equals(u.id) && l.id_cover_letter.equals(p(p, "cover_letter_id"))) a.letter = l.cover_letter_text;
                    if (a.letter == null) return fail("Cover letter not found");
                } else if (!p(p, "new_cover_letter").isEmpty()) {
                    a.letter = p(p, "new_cover_letter");
                    if ("1".equals(p(p, "save_cover_letter"))) {
                        Letter l = new Letter();
                        l.id_cover_letter = String.valueOf(++seq);
                        l.user_id = u.id;
                        l.cover_letter_text = a.letter;
                        l.type = "text";
                        l.date = a.date;
                        l.cover_letter_title = s(p(p, "cover_letter_title"), "Cover letter for " + j.title);
                        d.letters.add(l);
                    }
                }
                d.applied.add(a);
                return ok("Applied successfully", msg("You have applied for " + j.title));
            }
            case "getUserCoverLetters": {
                if (u == null) return fail("Please sign in");
                List<Letter> r = new ArrayList<>();
                for (Letter l : d.letters) if (l.user_id.equals(u.id)) r.add(0, l);
                return ok(r.isEmpty() ? "No cover letters found" : "Cover letters", m("cover_letter_data", r));
            }
            case "getMyResumes": {
                if (u == null) return fail("Please sign in");
                List<Object> r = new ArrayList<>();
                for (Resume e : d.resumes)
                    if (e.user_id.equals(u.id)) r.add(m("id_resume", e.id_resume, "resume_title", e.resume_title, "resume_file", e.resume_file, "date", e.date, "publish", e.publish));
                return ok(r.isEmpty() ? "No resumes found" : "Resumes", m("resume_data", r));
            }
            case "getAppliedJobs":
            case "getsavejobapplication": {
                if (u == null) return fail("Please sign in");
                boolean ap = method.equals("getAppliedJobs");
                List<Object> r = new ArrayList<>();
                if (ap) { for (Applied a : d.applied) if (a.user.equals(u.id)) { Map<String, Object> m = dated(a.job, a.date); m.put("resume_id", a.resume == null ? "" : a.resume); r.add(0, m); } }
                else for (Map.Entry<String, String> k : d.saved.entrySet())
                    if (k.getKey().startsWith(u.id + ":")) r.add(0, dated(k.getKey().substring(k.getKey().indexOf(':') + 1), k.getValue()));
                return ok(r.isEmpty() ? (ap ? "No applied jobs found" : "No saved jobs found") : r.size() + " jobs", m("jobs", r, "pageCount", 1));
            }
            case "deletejobapplication": {
                if (u == null) return fail("Please sign in");
                Applied a = applied(u, job(p(p, "job_id")));
                if (a == null) return fail("Application not found");
                d.applied.remove(a);
                return ok("Application withdrawn", msg("Application withdrawn"));
            }
            case "deletesavejobapplication":
                if (u == null) return fail("Please sign in");
                if (d.saved.remove(u.id + ":" + p(p, "job_id")) == null) return fail("Saved job not found");
                return ok("Saved job removed", msg("Saved job removed"));
            case "getRecommendedJobs": {
                String aid = p(p, "alert_id");
                if (!aid.isEmpty() && !aid.equals("0")) {
                    Alert a = alert(u, aid);
                    if (a == null) return fail("Alert not found");
                    return jobs(match(a.criteria), p, "No jobs match this alert");
                }
                Set<String> roles = new HashSet<>(), inds = new HashSet<>();
                if (u != null) {
                    for (Applied a : d.applied) if (a.user.equals(u.id)) { roles.add(job(a.job).role); inds.add(job(a.job).industry); }
                    for (String k : d.saved.keySet())
                        if (k.startsWith(u.id + ":")) { Job j = job(k.substring(k.indexOf(':') + 1)); roles.add(j.role); inds.add(j.industry); }
                }
                List<Job> r = new ArrayList<>();
                for (Job j : newest()) if (roles.isEmpty() || roles.contains(j.role) || inds.contains(j.industry)) r.add(j);
                return jobs(r, p, "No recommended jobs found");
            }
            case "getAlertJobs": {
                if (u == null) return fail("Please sign in");
                List<Object> r = new ArrayList<>();
                for (Alert a : d.alerts)
                    if (a.user_id.equals(u.id)) r.add(0, m("alert_id", a.alert_id, "title", a.title, "recurrence", a.recurrence, "next_date", a.next_date, "date", a.date));
                return ok(r.isEmpty() ? "No job alerts found" : r.size() + " job alerts", m("alerts", slice(r, p), "pageCount", pages(r.size())));
            }
            case "updateAlertJob": {
                Alert a = alert(u, p(p, "alert_id"));
                if (a == null) return fail("Alert not found");
                if (!Arrays.asList("7", "15", "30").contains(p(p, "alert"))) return fail("Choose 7, 15 or 30 days");
                a.recurrence = p(p, "alert");
                a.next_date = now(Integer.parseInt(a.recurrence));
                return ok("Alert updated", msg("Alert updated"));
            }
            case "deleteAlertJob": {
                Alert a = alert(u, p(p, "alert_id"));
                if (a == null) return fail("Alert not found");
                d.alerts.remove(a);
                return ok("Alert deleted", msg("Alert deleted"));
            }
            case "getLikedCompanies":
            case "getAllCompanies": {
                boolean liked = method.equals("getLikedCompanies");
                if (liked && u == null) return fail("Please sign in");
                List<Object> r = new ArrayList<>();
                for (Company c : d.companies)
                    if (!liked || d.likes.contains(u.id + ":" + c.id)) r.add(m("company_id", c.id, "company_name", c.name, "city", c.city,
                            "state", c.state, "country", c.country, "website", c.website, "company_type", c.type, "logo", base + "uploads/company/" + c.logo));
                return ok(r.isEmpty() ? (liked ? "No liked companies found" : "No companies found") : r.size() + " companies", r);
            }
            case "getCompanyDetails": {
                Company c = company(p(p, "company_id"));
                if (c == null) return fail("Company not found");
                int n = 0;
                for (Job j : d.jobs) if (j.company.equals(c.id)) n++;
                return ok("Company details", m("company_id", c.id, "logo", base + "uploads/company/" + c.logo, "company_name", c.name,
                        "website", c.website, "email", c.email, "company_type", c.type, "no_of_employee", c.employees,
                        "industry", s(d.industries.get(c.industry)), "mobile", c.mobile, "address1", c.address1, "summary", c.summary,
                        "like_status", u != null && d.likes.contains(u.id + ":" + c.id) ? 1 : 0,
                        "spam_status", u != null && d.spam.containsKey(u.id + ":c:" + c.id) ? 1 : 0, "job_count", n));
            }
            case "likeCompany":
            case "unlikeCompany": {
                Company c = company(p(p, "company_id"));
                if (u == null) return fail("Please sign in");
                if (c == null) return fail("Company not found");
                d.likes.remove(u.id + ":" + c.id);
                if (method.equals("likeCompany")) d.likes.add(u.id + ":" + c.id);
                return ok("Done", msg(method.equals("likeCompany") ? "You liked " + c.name : "You unliked " + c.name));
            }
            case "mark_spam": {
                if (u == null) return fail("Please sign in");
                String key = !p(p, "job_id").isEmpty() ? (job(p(p, "job_id")) == null ? null : u.id + ":j:" + p(p, "job_id"))
                        : company(p(p, "company_id")) == null ? null : u.id + ":c:" + p(p, "company_id");
                if (key == null) return fail("Nothing to report");
                d.spam.put(key, p(p, "reason"));
                return ok("Reported", msg("Thank you, your report has been recorded"));
            }
            case "getMessage": {
                if (u == null) return fail("Please sign in");
                List<Msg> ts = new ArrayList<>();
                for (Msg t : d.messages) if (t.user.equals(u.id) && !t.closed) ts.add(t);
                ts.sort((a, b) -> b.date.compareTo(a.date));
                List<Object> r = new ArrayList<>();
                for (Msg t : ts)
                    r.add(m("compnayname", from(t), "pic", pic(t, base), "message_count", String.valueOf(t.unread),
                            "messages", m("id_message", t.id, "sender_id", t.sender, "receiver_id", t.user, "subject", t.subject,
                                    "message", t.message, "date", t.date, "alert", s(t.alert, "0"))));
                return ok(r.isEmpty() ? "No messages found" : r.size() + " messages", m("messages", r));
            }
            case "getMessageThread": {
                Msg t = thread(p(p, "id_message"), u == null ? null : u.id);
                if (t == null) return fail("Message not found");
                t.unread = 0;
                return ok("Messages", m("pic", pic(t, base), "compnayname", from(t), "messages", t.replies));
            }
            case "messageReply": {
                Msg t = thread(p(p, "id_message"), p(p, "sender_id"));
                if (t == null) return fail("Message not found");
                if (t.closed) return fail("This conversation has ended");
                if (p(p, "message").trim().isEmpty()) return fail("Message is empty");
                Reply r = new Reply();
                r.message_id = String.valueOf(++seq);
                r.sender_id = t.user;
                r.receiver_id = t.sender;
                r.message = p(p, "message").trim();
                r.date = now(0);
                r.user_type = "candidate";
                t.replies.add(r);
                return ok("Reply sent", msg("Reply sent"));
            }
            case "conversation_end_bycandidate": {
                Msg t = thread(p(p, "id_message"), u == null ? null : u.id);
                if (t == null) return fail("Message not found");
                t.closed = true;
                return ok("Conversation ended", msg("Conversation ended"));
            }
            default:
                return fail("Unknown method: " + method);
        }
    }

    private void saveAlert(User u, Map<String, List<String>> c) {
        for (Alert a : d.alerts) if (a.user_id.equals(u.id) && a.criteria.equals(c)) return;
        List<String> t = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : c.entrySet()) {
            Map<String, String> names = e.getKey().equals("job_role") ? d.roles : e.getKey().equals("industry_id") ? d.industries
                    : e.getKey().equals("career_level") ? d.levels : e.getKey().equals("functional_area") ? d.areas
                    : e.getKey().equals("degree") ? d.degrees : Collections.emptyMap();
            for (String v : e.getValue()) t.add(names.getOrDefault(v, v));
        }
        Alert a = new Alert();
        a.alert_id = String.valueOf(++seq);
        a.user_id = u.id;
        a.title = t.isEmpty() ? "All jobs" : String.join(", ", t);
        a.recurrence = "7";
        a.date = now(0);
        a.next_date = now(7);
        a.criteria = c;
        d.alerts.add(a);
    }

    private List<Job> match(Map<String, List<String>> c) {
        List<Job> r = new ArrayList<>();
        for (Job j : newest()) {
            boolean all = true;
            for (Map.Entry<String, List<String>> e : c.entrySet()) {
                boolean any = false;
                for (String v : e.getValue()) any |= field(j, e.getKey(), v);
                all &= any;
            }
            if (all) r.add(j);
        }
        return r;
    }

    private boolean field(Job j, String k, String v) {
        switch (k) {
            case "custom_search": return kw(j, v.trim());
            case "location": return place(j, v.trim());
            case "job_role": return v.equals(j.role);
            case "industry_id": return v.equals(j.industry);
            case "gender": return v.equalsIgnoreCase(s(j.gender, "Any"));
            case "career_level": return v.equals(j.level);
            case "monthly_salary": return v.equals(j.salary);
            case "company_type": return v.equalsIgnoreCase(co(j).type);
            case "job_title": return v.equalsIgnoreCase(j.title);
            case "functional_area": return v.equals(j.area);
            case "degree": return v.equals(j.degree);
            case "posted_by": return v.equalsIgnoreCase(s(j.posted_by, "Employer"));
            default: return v.equals(j.company);
        }
    }

    private boolean kw(Job j, String k) {
        return has(k, j.title, d.roles.get(j.role), desc(j), co(j).name);
    }

    private boolean place(Job j, String k) {
        return has(k, j.city, j.state, j.country, loc(j));
    }

    private static boolean has(String k, String... in) {
        if (k.isEmpty()) return true;
        for (String s : in) if (s != null && s.toLowerCase(Locale.ROOT).contains(k.toLowerCase(Locale.ROOT))) return true;
        return false;
    }

    private Object jobs(List<Job> r, Map<String, List<String>> p, String empty) {
        List<Object> items = new ArrayList<>();
        for (Job j : slice(r, p)) items.add(item(j));
        return ok(r.isEmpty() ? empty : r.size() + " jobs found", m("pageCount", pages(r.size()), "no_of_job", r.size(), "jobs", items));
    }

    private Map<String, Object> item(Job j) {
        Company c = co(j);
        return m("id_jobs", j.id, "date", j.date, "job_title", j.title, "job_role", s(d.roles.get(j.role)), "company_name", c.name,
                "name", c.name, "location", loc(j), "avg_rating", s(j.rating), "featured", s(j.featured, "0"), "logo", c.logo);
    }

    private Map<String, Object> status(Job j) {
        Map<String, Object> m = item(j);
        m.put("status", s(j.status, "Active"));
        return m;
    }

    /** A list row for the job, carrying the date of the user's application or save. */
    private Map<String, Object> dated(String jobId, String date) {
        Map<String, Object> m = status(job(jobId));
        m.put("date", date);
        return m;
    }

    private static <T> List<T> slice(List<T> l, Map<String, List<String>> p) {
        int pg = 1;
        try { pg = Math.max(1, Integer.parseInt(p(p, "page_no").trim())); } catch (NumberFormatException ignored) { }
        int from = Math.min(l.size(), (pg - 1) * 10);
        return l.subList(from, Math.min(l.size(), from + 10));
    }

    private static int pages(int n) {
        return Math.max(1, (n + 9) / 10);
    }

    private List<Job> newest() {
        List<Job> r = new ArrayList<>(d.jobs);
        r.sort((a, b) -> b.date.compareTo(a.date));
        return r;
    }

    private static List<Object> opts(Map<String, String> o, String id, String name) {
        List<Object> r = new ArrayList<>();
        for (Map.Entry<String, String> e : o.entrySet()) r.add(m(id, e.getKey(), name, e.getValue()));
        return r;
    }

    private String desc(Job j) {
        return j.desc != null ? j.desc : "<p>" + j.title + " at " + co(j).name + ", " + j.city + ".</p>";
    }

    private static String loc(Job j) {
        return j.city + ", " + j.country;
    }

    private String from(Msg t) {
        Company c = company(t.company);
        return c == null ? "Job Alerts" : c.name;
    }

    private String pic(Msg t, String base) {
        Company c = company(t.company);
        return base + "uploads/company/" + (c == null ? "alerts.png" : c.logo);
    }

    private User user(String id) {
        for (User u : d.users) if (u.id.equals(id)) return u;
        return null;
    }

    private User byEmail(String email) {
        for (User u : d.users) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private Job job(String id) {
        for (Job j : d.jobs) if (j.id.equals(id)) return j;
        return null;
    }

    private Company company(String id) {
        for (Company c : d.companies) if (c.id.equals(id)) return c;
        return null;
    }

    private Company co(Job j) {
        return company(j.company);
    }

    private Applied applied(User u, Job j) {
        for (Applied a : d.applied) if (j != null && a.user.equals(u.id) && a.job.equals(j.id)) return a;
        return null;
    }

    private Alert alert(User u, String id) {
        for (Alert a : d.alerts) if (u != null && a.user_id.equals(u.id) && a.alert_id.equals(id)) return a;
        return null;
    }

    private Msg thread(String id, String user) {
        for (Msg t : d.messages) if (t.id.equals(id) && t.user.equals(user)) return t;
        return null;
    }

    private static String p(Map<String, List<String>> p, String k) {
        List<String> v = p.get(k);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    private static String s(String v, String def) {
        return v == null || v.isEmpty() ? def : v;
    }

    private static String now(int days) {
        return LocalDateTime.now().plusDays(days).format(DF);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    private static Map<String, Object> msg(String text) {
        return m("message", text, "messages", text);
    }

    private static Map<String, Object> ok(String message, Object data) {
        return m("status", true, "message", message, "responsedata", data);
    }

    private static Map<String, Object> fail(String message) {
        return m("status", false, "message", message, "responsedata", m());
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] pdf(String title) {
        String text = "BT /F1 16 Tf 30 50 Td (" + title.replaceAll("([()\\\\])", "\\\\$1") + ") Tj ET";
        String[] objs = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 400 100]/Contents 4 0 R/Resources<</Font<</F1 5 0 R>>>>>>",
                "<</Length " + text.length() + ">>stream\n" + text + "\nendstream", "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj").append(objs[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
